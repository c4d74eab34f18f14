/*
 * Ad and gate helper obtained through getInstance. The instance is held only by a WeakReference,
 * so it is recreated once collected, and a new one starts with no activity and bannerVisible true.
 * showVipOrLogin routes the user: a null context or a VIP gets an AdCloseEvent, a logged-out user
 * gets the login page, and a logged-in non-VIP gets the VIP page. showBannerAd loads one express
 * banner sized to the screen width, renders it and places it in the container.
 */
package com.melrivel.pinyin.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.ui.LoginIndexActivity;
import com.melrivel.pinyin.loginAndVip.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager {
    /**
     * A weak reference alone does not keep the manager alive; callers that need its state must
     * hold the returned object.
     */
    private static WeakReference<AdManager> instance = new WeakReference<>(null);

    private Activity activity = null;
    private TTAdNative adNative = null;

    /**
     * 获取单例实例
     */
    public static AdManager getInstance() {
        AdManager adManager = instance.get();
        if (adManager == null) {
            adManager = new AdManager();
            instance = new WeakReference<>(adManager);
        }
        // Checked on every call because the SDK may become ready only after the instance was
        // created.
        if (adManager.adNative == null && AdSdkManager.isSdkReady()) {
            adManager.adNative = AdSdkManager.getAdManager().createAdNative(App.getInstance());
        }
        return adManager;
    }

    private AdManager() {
        if (AdSdkManager.isSdkReady()) {
            this.adNative = AdSdkManager.getAdManager().createAdNative(App.getInstance());
        }
    }

    /**
     * Every subscriber receives the event; only the one whose class name equals
     * currentActivityName acts on it.
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * 显示VIP页面或登录页面
     */
    public void showVipOrLogin(Context context) {
        // 如果上送的Context为空
        if (context == null) {
            // A null context lets the gated action go ahead instead of opening a page.
            postAdCloseEvent();
            return;
        }

        // 未登录时打开登录页面
        if (!UserManager.getInstance().isLogin()) {
            // No AdCloseEvent is posted here or for the VIP page; in AdActivity the action resumes
            // from doUserEvent once the user is VIP.
            LoginIndexActivity.startFromContext(context, false);
        } else if (UserManager.getInstance().isVip()) {
            postAdCloseEvent();
        } else {
            VipActivity.start(context, false);
        }
    }

    /**
     * 设置当前Activity
     */
    public AdManager setActivity(Activity activity) {
        // Held strongly and used for sizing and the dislike dialog; showBannerAd refuses to run
        // while it is null or finishing.
        this.activity = activity;
        return this;
    }

    /** Whether a container given to setBannerContainer stays shown before its banner renders. */
    private boolean bannerVisible = true;

    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    /** Loads the banner into the container, which is hidden until the banner renders when bannerVisible is false. */
    public void setBannerContainer(ViewGroup container) {
        if (!bannerVisible) container.setVisibility(View.GONE);
        showBannerAd(container);
    }

    /**
     * 展示Banner广告
     */
    public void showBannerAd(final ViewGroup container) {
        // 广告关闭时不展示
        if (!AdConfig.adEnabled || AdConfig.adClosed) {
            return;
        }
        // 如果没有初始化，则不展示
        if (adNative == null) {
            return;
        }
        // A missing or finishing activity stops the load, so no banner is attached to a closing
        // screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Only the width is taken from the screen, in dp.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0) //期望模板广告view的size
                .build();

        // 加载Banner广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                // Errors are only logged; the container keeps its contents and visibility.
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // 检查是否为空
                if (list.isEmpty() || list.get(0) == null) {
                    return;
                }
                // 获取第1个广告对象
                final TTNativeExpressAd ad = list.get(0);

                // 设置自动轮播间隔
                ad.setSlideIntervalTime(15 * 1000);

                //设置广告与用户互动的事件监听
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View bannerView, float width, float height) {
                        // The SDK's own express view is attached, replacing any earlier banner,
                        // and the container is shown, which undoes the GONE set by
                        // setBannerContainer.
                        final View adView = ad.getExpressAdView();
                        if (adView != null && container != null) {
                            container.removeAllViews();
                            container.addView(adView);
                            container.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRenderFail(View bannerView, String msg, int code) {
                    }
                });

                // 关闭广告
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason empties the container but leaves its
                        // visibility unchanged.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                // 调用render开始渲染广告
                ad.render();
            }
        });
    }

}
