/*
 * Runs the launch screen: unless the launcher was only brought to the front, it resets the ad
 * timers, optionally fetches the service QQ and either asks the server for ad settings or goes
 * straight to scheduling the splash. The server reply is written into the static AdConfig fields,
 * which the splash step and the banner code elsewhere then read. After a 500 ms delay the ad SDK
 * is initialised; on success a splash ad is loaded when AdConfig allows it, otherwise the main
 * page opens. startMainActivity initialises Umeng analytics, opens MainActivity and finishes this
 * screen.
 */
package com.melrivel.pinyin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.ad.AdConfig;
import com.melrivel.pinyin.ad.AdSdkManager;
import com.melrivel.pinyin.ad.ScreenUtils;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.loginAndVip.model.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Filled by LauncherActivity_ViewBinding; it is made visible only when a splash ad has
     * rendered into it.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts request attempts: a failure at 1 or 2 increments it and retries, and a failure at 3
     * gives up. At most three requests are sent before proceedToNext runs anyway.
     */
    private int retryCount = 1;


    /**
     * Umeng is initialised here rather than in init, so it runs after fetchAdConfig may have
     * replaced AppConfig.umengKey with the server's key.
     */
    private void startMainActivity() {
        initUmeng();
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Both SDK outcomes switch to the UI thread with runOnUiThread before loading the splash or
     * starting an activity; showAd is captured and handed to handleSplash.
     */
    private void initAdSdk(boolean showAd) {
        Log.i("广告TAG", "开始初始化");
        AdSdkManager.initSdk(new TTAdSdk.Callback() {

            /**
             * 跳转到主页面
             */
            private void goToMain() {
                startMainActivity();
            }

            /**
             * 处理启动屏
             */
            private void handleSplash(boolean showAd) {
                // The splash ad is shown only when hideSplashAd is false, showAd is true and ads
                // are not closed. Every other case opens the main page at once.
                if (!AdConfig.hideSplashAd && showAd && !AdConfig.adClosed) {
                    // 显示开屏广告
                    loadSplashAd();
                } else {
                    // 直接跳转到主页面
                    goToMain();
                }
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                runOnUiThread(() -> handleSplash(showAd));
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // Marking ads closed here also stops the banner code in AdActivity and AdManager
                // for the rest of the process, not just the splash.
                AdConfig.adClosed = true;
                runOnUiThread(this::goToMain);
            }
        });
    }

    /**
     * Requests one splash ad sized to the whole screen, with a 3000 ms load timeout; display waits
     * for the render callback.
     */
    private void loadSplashAd() {
        if (!AdSdkManager.isSdkReady()) {
            return;
        }

        // 获取屏幕宽高
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        // The express size is given in dp (screen width in dp, pixel height converted to dp),
        // while the image size stays in pixels.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtils.pxToDp(this, screenHeight);

        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        // 加载开屏广告
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the ad is attached to the container only in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            // A failed load or render goes straight to the main page, so the user is not left on
            // the launch screen.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                startMainActivity();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                startMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd launchAd) {
                if (launchAd == null) {
                    return;
                }
                // The container becomes visible only now, just before the splash view is attached
                // to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                launchAd.showSplashView(mSplashContainer);
                launchAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the splash, whatever the close type, is what moves on to the main
                    // page after a shown ad.
                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int type) {
                        startMainActivity();
                    }
                });
            }

        }, 3000);
    }

    /**
     * 获取广告参数
     */
    private void fetchAdConfig() {
        // Form POST whose result RxLife.toMain delivers on the main thread, tied to this
        // activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryAdIdByPackage");
        // The server looks up ad ids by this package name, formed from a fixed prefix plus the
        // channel.
        request.add("packageName", "com.melrivel.pinyin." + App.getInstance().getString(R.string.channel));

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        System.out.println(model);
                        // On a non-200 code or a status other than 1, only closeAd is applied and
                        // the default ad ids from AdConfig stay in place.
                        if (model.getCode() != 200 || 1 != model.getStatus()) {
                            AdConfig.adClosed = 1 == model.getCloseAd();
                        } else {
                            AdConfig.setAdAppId(model.getAdAppId());
                            AdConfig.setSplashCodeId(model.getSplashCodeId());
                            AdConfig.setVideoCodeId(model.getVideoCodeId());
                            AdConfig.setDialogCodeId(model.getDialogCodeId());
                            AdConfig.setBannerCodeId(model.getBannerCodeId());

                            // 判断版本号
                            switch (App.getInstance().getString(R.string.channel)) {
                                // For the build's channel, ads close when the server's entry for
                                // that channel equals "3.1.7", ignoring case; e.g. channel "oppo"
                                // with getOppo() returning "3.1.7" gives adClosed true. A channel
                                // without a case leaves adClosed as it was.
                                case "xiaomi":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getXiaomi());
                                    break;
                                case "huawei":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getHuawei());
                                    break;
                                case "honor":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getHonor());
                                    break;
                                case "tecent":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getTencent());
                                    break;
                                case "three":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getThree());
                                    break;
                                case "downly":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getDownly());
                                    break;
                                case "official":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getOfficial());
                                    break;
                                case "baidu":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getBaidu());
                                    break;
                                case "oppo":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getOppo());
                                    break;
                                case "vivo":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getVivo());
                                    break;
                                case "harmony":
                                    AdConfig.adClosed =
                                            "3.1.7".equalsIgnoreCase(model.getHarmony());
                                    break;
                            }
                            // 整体关闭广告
                            if (model.getCloseAd() == 1) {
                                // A global closeAd of 1 overrides whatever the channel comparison
                                // decided.
                                AdConfig.adClosed = true;
                            }
                            AdConfig.adMode = model.getVacationNormal();
                            // adMode ends up holding adGeneralMode; a value of 5 makes AdActivity
                            // skip banners.
                            AdConfig.adMode = model.getAdGeneralMode();
                            // The splash is hidden unless the server sends isShowSplashAd as
                            // exactly 1.
                            AdConfig.hideSplashAd = model.getIsShowSplashAd() != 1;
                            // umengID
                            if (model.getUmengId() != null && model.getUmengId().length() > 5) {
                                AppConfig.umengKey = model.getUmengId();
                            }
                        }
                        proceedToNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With retryCount starting at 1, the third failure lands here and the
                        // launch goes on with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            proceedToNext();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The server path always asks for the splash; only the ads-disabled path in init passes false.
     */
    private void proceedToNext() {
        scheduleSplash(true);
    }

    private void scheduleSplash(boolean showAd) {
        // Without a splash code id, ads are closed for the whole process, so neither splash nor
        // banners load.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        // The SDK is initialised 500 ms later on the main looper, after AdConfig has been filled.
        new Handler(getMainLooper()).postDelayed(() -> initAdSdk(showAd), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations after finishing remove the exit transition between the launcher and the
        // next screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the launch intent only brings an existing task to the front, the launcher finishes
        // at once and the startup sequence is not run again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        
        UserManager.getInstance().setLaunchState(false);

        // 重置广告时间
        AdActivity.lastSplashTime = 0L;
        // With lastAdTime at 0, now minus lastAdTime exceeds adIntervalMillis, so the first banner
        // after launch is not held back.
        AdActivity.lastAdTime = 0L;

        if (AppConfig.qqServiceEnabled) AppConfig.fetchServiceQq();

        // Ads disabled skips the server request but still goes through the SDK start with showAd
        // false, which ends on the main page.
        if (AdConfig.adEnabled) {
            fetchAdConfig(); // 获取广告参数
        } else {
            scheduleSplash(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches any splash view still held by the container before the activity is destroyed.
        if (mSplashContainer != null) mSplashContainer.removeAllViews();

        super.onDestroy();
    }
}
