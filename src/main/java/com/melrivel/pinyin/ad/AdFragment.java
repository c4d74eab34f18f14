package com.melrivel.pinyin.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrivel.pinyin.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    protected void onAdClosed() {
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
