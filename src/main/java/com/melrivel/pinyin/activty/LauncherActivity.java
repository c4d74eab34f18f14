/*
 * Runs the launch splash. On a fresh start it resets per-session ad counters, asks the server for
 * a config map by key, and uses the response to set the shared static ad flags on AdConfig and the
 * ad interval on AdActivity. A failed request is retried before moving on. proceedAfterConfig then
 * schedules initAdAndShowSplash, which either initializes the ad SDK and loads a splash ad into
 * the container or goes straight to MainActivity. Every exit path ends in startMainActivity, which
 * also finishes this activity.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melrivel.pinyin.MainActivity;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.ad.AdConfig;
import com.melrivel.pinyin.ad.AdSdkManager;
import com.melrivel.pinyin.ad.ScreenUtils;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts request attempts for whichever config fetch runs and starts at 1. With the check in
     * onError, the request is sent three times in total (1→2, 2→3, then 3 > 2 gives up) before the
     * app proceeds without new config.
     */
    private int                          retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the launcher intent only brings an existing task to the front, the app is already
        // running. This instance closes at once instead of replaying the splash and resetting the
        // session state below.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        // Resets the session counters before any config arrives, so each fresh launch starts
        // counting from zero.
        AdConfig.sessionCount = 0;
        AdConfig.sessionTotal = 0;
        AppConfig.fetchServiceQq();
        UserManager.getInstance().setUserInfo();
        // Config key "1", or no splash slot id, selects the request under the fixed package key,
        // which also fills the app name and per-channel values. Otherwise the request uses the
        // configured key.
        if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() { //屏蔽退出时的动画
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so it does not stay attached to the container after the
        // activity goes away. The null check covers a field that was never bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

/******************************************************************广告SDK*********************************************************************************/

    //跳转到主页面
    private void startMainActivity() {
        // Finishing right after starting MainActivity removes the launcher from the back stack, so
        // Back from the main page does not return here.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * When true, loadSplashAd requests an ad area four fifths of the screen height instead of the
     * full height.
     */
    private boolean shrinkAdSize = false;

    private void fetchAdConfig() {
        RxHttpFormParam postRequest = RxHttp.postForm("api/queryConfigByKey");
        postRequest.add("key", AdConfig.getConfigKey());
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe
                (new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel model) {
                // A non-200 response and a missing map both fall back to the server's closeAd flag
                // alone: 1 closes ads, and any other value leaves them on.
                if (model.getCode() == 200) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // Status "0" together with this channel's map entry matching the literal
                        // closes ads outright; otherwise the general rule below decides.
                        if ("0".equals(status) && "1.1.0".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdConfig.adClosed = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // The channel's own map entry decides when closeAd is -1 or the
                            // channel is neither of the two named ones. Only those two channels,
                            // with closeAd not -1, use closeAd == 1. For example, one of the named
                            // channels with closeAd 0 keeps ads open, while any other channel
                            // ignores closeAd.
                            AdConfig.adClosed = ((model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) ?
                                    "1.1.0".equalsIgnoreCase(obj.get(getString(R.string.channel))) : model.getCloseAd() == 1);
                        }

                        // A bad number is only printed. meizuState and baiduState keep their
                        // earlier values when the entry is empty or not an integer.
                        String meizu = obj.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.meizuState = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.baiduState = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Maps vacation to the time between ads: 0 gives 120 000 ms, 1 gives 60
                        // 000 ms, and 2 gives 30 000 ms. Any other value leaves adIntervalMillis
                        // as it was. Status "0" overrides this with 120 000 ms and forces vacation
                        // back to 0.
                        AdConfig.vacation = model.getVacation();
                        if ("0".equals(status)) {
                            AdActivity.adIntervalMillis = 2 * 60 * 1000;
                            AdConfig.vacation = 0;
                        } else if (AdConfig.vacation == 0) {
                            AdActivity.adIntervalMillis = 2 * 60 * 1000;
                        } else if (AdConfig.vacation == 1) {
                            AdActivity.adIntervalMillis = 60 * 1000;
                        } else if (AdConfig.vacation == 2) {
                            AdActivity.adIntervalMillis = 30 * 1000;
                        }
                    } else {
                        AdConfig.adClosed = (model.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adClosed = (model.getCloseAd() == 1);
                }
                // Runs after every parsed response, whichever branch set adClosed.
                proceedAfterConfig();
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parse error no config value changes. Once retries run out,
                // proceedAfterConfig works with whatever AdConfig already holds.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }
        });
    }

    /**
     * Called only from the ads-enabled branch of initAdAndShowSplash, so analytics is started only
     * when ads are on.
     */
    private void initUmengSdk() {
        UMConfigure.init(LauncherActivity.this, "YOUR_UMENG_APPKEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdAndShowSplash() {
        // If the SDK is already initialized, the ad loads directly; otherwise init runs first and
        // the ad loads in its success callback. An init failure marks ads closed and goes on to
        // the main page.
        if (!AdConfig.adClosed) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            if (AdSdkManager.isSdkReady()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkManager.initSdk(new TTAdSdk.Callback() {

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adClosed = true;
                        startMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // height is heightPx run through px2dp, so the int pair holds pixels for
        // setImageAcceptedSize and the float pair holds dp for setExpressViewAcceptedSize.
        float width = ScreenUtils.getScreenWidthDp(this);
        int widthPx = ScreenUtils.getScreenWidth(this);
        int heightPx = ScreenUtils.getScreenHeight(this);
        float height = ScreenUtils.pxToDp(this, heightPx);
        // Shrinks both height values by the same factor. For example, heightPx 2400 becomes 1920,
        // and a dp height of 800 becomes 640.
        if (shrinkAdSize) {
            height = height * 4.0F / 5.0F;
            heightPx = (int) (heightPx * 4 / 5.0F);
        }

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A load error and the timeout both skip the ad and open MainActivity, so launch never
            // waits past the timeout passed as the last argument of loadSplashAd, 3000 ms.
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad is treated like a failed load.
                if (ad == null) {
                    startMainActivity();
                    return;
                }

                View view = ad.getSplashView();
                // If the view or container is missing, or the activity is already finishing, the
                // ad is not shown and the main page opens instead. The listeners below are still
                // attached to the ad.
                if (view == null || mSplashContainer == null || isFinishing()) {
                    startMainActivity();
                } else {
                    // Clears any earlier view so the container holds only this ad.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // adClosed is read again because it can change after the load started. When it
                    // is set, the shown ad is made inert by disabling clicks on both the container
                    // and the ad view.
                    if (AdConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                }
                // Only skip and the end of the countdown lead on to MainActivity; clicks and shows
                // are just logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // Download-type ads get a listener whose callbacks hold no logic beyond marking
                // the first active download in started.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);

    }

    /**
     * 获取广告配置
     */
    private void fetchAppConfig() {
        RxHttpFormParam postRequest = RxHttp.postForm("api/queryConfigByKey");
        // Uses the fixed package key instead of AdConfig.getConfigKey(), because this path runs
        // when that key is "1" or no splash slot is set.
        postRequest.add("key", "com.melrivel.pinyin");
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe
                (new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == 200) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        // Stores the app name and the per-channel values from the map. A setter
                        // receives null when its entry is missing.
                        AdConfig.setAppName(obj.get("appName"));
                        AdConfig.setHuawei(obj.get("huawei"));
                        AdConfig.setVivo(obj.get("vivo"));
                        AdConfig.setXiaomi(obj.get("xiaomi"));
                        AdConfig.setOppo(obj.get("oppo"));
                        // Uses the same close rule as fetchAdConfig, but without the status
                        // shortcut that closes ads.
                        String channel = LauncherActivity.this.getString(R.string.channel);
                        // 判断当前渠道包
                        AdConfig.adClosed = ((model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) ?
                                "1.1.0".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel))) : model.getCloseAd() == 1);
                        AdConfig.vacation = model.getVacation();
                        // Unlike fetchAdConfig, status "0" and vacation 0 share one branch, and
                        // both give 120 000 ms with vacation 0. Values 1 and 2 give 60 000 ms and
                        // 30 000 ms.
                        if ("0".equals(obj.get("status")) || AdConfig.vacation == 0) {
                            AdActivity.adIntervalMillis = 2 * 60 * 1000;
                            AdConfig.vacation = 0;
                        } else if (AdConfig.vacation == 1) {
                            AdActivity.adIntervalMillis = 60 * 1000;
                        } else if (AdConfig.vacation == 2) {
                            AdActivity.adIntervalMillis = 30 * 1000;
                        }

                        String meizu = obj.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.meizuState = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.baiduState = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adClosed = (model.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adClosed = (model.getCloseAd() == 1);
                }
                proceedAfterConfig();
            }

            @Override
            public void onError(Throwable e) {
                // Shares retryCount with fetchAdConfig; init calls only one of the two per launch.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

        });
    }

    private void proceedAfterConfig() {
        // Without a splash slot id no ad can be loaded, so ads are closed whatever the server
        // sent, and initAdAndShowSplash goes straight to the main page.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            //没有开屏广告位时关闭广告
            AdConfig.adClosed = true;
        }

        // Runs initAdAndShowSplash on the main thread 500 ms later, whichever thread delivered the
        // response; onDestroy drops it when the page is left before then.
        handler.postDelayed(this::initAdAndShowSplash, 500);
    }
}
