/*
 * Base for screens that gate an action behind login or VIP and show a throttled banner.
 * checkAdAndLoad stores this class's name in the static currentActivityName and lets AdManager
 * open the login or VIP page, or post AdCloseEvent at once for a VIP. Whichever subscriber's class
 * name matches when AdCloseEvent arrives, or when a UserEvent shows the user is now VIP, clears
 * the name and runs onAdClosed. onCreate registers for EventBus events and loads a banner into
 * R.id.ad_layout when the layout has one.
 */
package com.melrivel.pinyin.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.dialog.VipExpireDialog;
import com.melrivel.pinyin.entity.event.EventBusBean;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;
import com.melrivel.pinyin.loginAndVip.ui.VipActivity;
import com.melrivel.pinyin.util.AppConfigUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告Activity基类
 * 集成广告展示、VIP状态管理和事件通知功能
 */
public abstract class AdActivity extends BaseActivity {
    /** 广告展示间隔时间（毫秒） */
    public static long adIntervalMillis = 2 * 60 * 1000L; // 2分钟
    /** 发起VIP或登录流程的Activity类名 */
    public static String currentActivityName = null;
    /**
     * Reset to 0 by LauncherActivity at each launch.
     */
    public static long lastSplashTime = 0L;
    /** 上次加载Banner广告的时间 */
    public static long lastAdTime = 0L;

    /**
     * 广告关闭回调
     * 默认实现为空，由子类重写以处理广告关闭事件
     */
    protected void onAdClosed() {
    }


    /**
     * VIP激活回调
     * 默认继续执行发起流程时点击的项目（同广告关闭），子类可重写
     */
    protected void onVipActivated() {
        // Goes through adClose, so onAdClosed runs only while currentActivityName still names this
        // class.
        adClose(new AdCloseEvent());
    }

    /**
     * 检查VIP状态并展示相应的页面
     * 确保在需要时显示VIP购买页面或登录页面
     */
    protected void checkAdAndLoad() {
        // 检查VIP状态
        AppConfigUtils.checkUserVip();
        // 设置当前Activity
        currentActivityName = getClass().getName();

        // 显示VIP或登录页面
        AdManager.getInstance().showVipOrLogin(activity);
    }

    /**
     * 广告关闭事件处理器
     * @param event 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The name is cleared before onAdClosed, so a later event, or another instance of the same
        // class receiving the same event, does not run the action again.
        if (getClass().getName().equals(currentActivityName)) {
            // 清理状态
            currentActivityName = null;
            // 执行广告关闭后续动作
            onAdClosed();
        }
    }

    /**
     * 通用事件处理器
     * @param event 事件总线实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doBaseEvent(EventBusBean event) {
        Log.d("testXX", "doEvent :" + event.getTag());
        // Tag 99999 opens the VIP-expired dialog; its callback opens the VIP page.
        if (event.getTag() == 99999) {
            // 处理VIP过期事件
            new VipExpireDialog(context, R.drawable.btn_dialog_positive,
                    integer -> openVipPage(integer)).show();
        }
    }

    /**
     * 打开VIP升级页面
     * @param obj 事件参数
     * @return 返回空值
     */
    private Unit openVipPage(Integer obj){
        VipActivity.start(context,false);
        return null;
    }

    /**
     * 用户事件处理器
     * 当前Activity发起的流程中用户成为VIP时回调
     * @param event 用户事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserEvent(UserEvent event) {
        // Both conditions are needed: a VIP user alone does not resume a flow that another screen
        // started.
        if (UserManager.getInstance().isVip() && getClass().getName().equals(currentActivityName)) {
            onVipActivated();
        }
    }
    /** Shows the banner in a container of the screen's own (older screens name theirs bannerView). */
    protected void showBanner(ViewGroup container) {
        showBannerAd(container);
    }

    /**
     * 展示Banner广告
     * 在视图上显示Banner广告位
     * @param container 广告容器视图
     */
    private void showBannerAd(ViewGroup container) {
        // A banner needs ads enabled, not closed, adMode other than 5 and at least
        // adIntervalMillis since the last one. lastAdTime is static and shared by every screen:
        // with the 120000 ms default, a banner at time t blocks another screen at t+60 s, and the
        // next one is allowed at t+120 s.
        if (AdConfig.adEnabled && !AdConfig.adClosed) {
            // 广告模式为5时不展示
            if (AdConfig.adMode == 5) {
                return;
            }
            // 检查广告展示间隔
            if (System.currentTimeMillis() - lastAdTime >= adIntervalMillis) {
                // The time is recorded before the load result is known, so a failed load still
                // counts toward the interval.
                lastAdTime = System.currentTimeMillis();
                // 加载Banner广告
                AdManager.getInstance()
                        .setActivity(this)
                        .showBannerAd(container);
            }
        }
    }

    /**
     * Activity创建回调
     * 初始化事件总线和广告视图
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so the @Subscribe handlers receive gate events from the start.
        registerEventBus();

        // Only layouts that contain an ad_layout view get a banner automatically.
        final ViewGroup adLayout = findViewById(R.id.ad_layout);
        if (adLayout != null) showBannerAd(adLayout);
    }
}
