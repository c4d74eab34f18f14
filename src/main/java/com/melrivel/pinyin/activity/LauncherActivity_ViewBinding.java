/*
 * ButterKnife binding that looks up the splash container by id and assigns it to
 * LauncherActivity's field.
 */
package com.melrivel.pinyin.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.pinyin.R;

/**
 * LauncherActivity的ButterKnife视图绑定类
 */
public class LauncherActivity_ViewBinding implements Unbinder {
    /**
     * 构造函数：绑定LauncherActivity和其视图
     * @param target LauncherActivity实例
     * @param source Activity的根视图
     */
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        // 绑定开屏广告容器
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'",
                FrameLayout.class);
    }

    /**
     * There is nothing to release; the bound field is left as it is.
     */
    @Override
    public void unbind() {
    }
}
