package com.melrivel.pinyin.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrivel.pinyin.base.BaseFragment;
import com.melrivel.pinyin.util.AppConfigUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    protected void onAdClosed() {
        onActionReady();
    }

    /** The action a subclass runs once the gate of startAction lets it through. */
    protected void onActionReady() {
    }

    /** Runs the VIP gate (AdActivity.checkAdAndLoad for a fragment); onActionReady follows when it closes. */
    protected void startAction() {
        AppConfigUtils.checkUserVip();
        AdActivity.currentActivityName = getClass().getName();
        AdManager.getInstance().showVipOrLogin(getActivity());
    }

    /** The other entry of the older screens; it goes through the same gate. */
    protected void startAlternateAction() {
        startAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Uses the static name kept by AdActivity. A fragment reacts only when that name equals
        // its own class name.
        if (getClass().getName().equals(AdActivity.currentActivityName)) {
            AdActivity.currentActivityName = null;
            onAdClosed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
}
