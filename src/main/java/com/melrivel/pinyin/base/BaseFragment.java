/*
 * Gives fragments the same layout, ButterKnife, EventBus and dialog-cleanup plumbing as
 * BaseActivity, through QMUIFragment's onCreateView and onViewCreated hooks. Activity results with
 * request code 1025 reach onSystemPermissionReturn, and other codes stop after the super call.
 */
package com.melrivel.pinyin.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment version of BaseActivity. onCreateView() inflates and binds the view and runs init()
 * each time a view is built. onFirstViewCreated runs once per fragment instance.
 */
public abstract class BaseFragment extends QMUIFragment {

    /**
     * Dialog handles closed by onDestroy; each is null when nothing is shown.
     */
    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Set from getActivity at each onCreateView, so it is null until the first view is built.
     */
    protected Activity activity;

    protected abstract int getLayoutId();

    protected void init() {

    }

    protected void onFirstViewCreated() {

    }

    private void dismissToast() {
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
        toastDialog = null;
    }

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated without a parent container, and the caller receives the view as returned here.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    // onFirstViewCreated runs only for the first created view
    private boolean pendingInit = true;

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        if (pendingInit) {
            onFirstViewCreated();
            pendingInit = false;
        }
    }

    protected void onSystemPermissionReturn() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    /**
     * Closes the loading dialog if there is one and clears the field, so repeated calls do nothing
     * more.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1025 is handled; unlike BaseActivity, there is no hook for other codes.
        if (requestCode == 1025) {
            onSystemPermissionReturn();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters what registerEventBus added and closes both dialogs before the fragment goes
        // away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        dismissToast();
        super.onDestroy();
    }

    protected void registerEventBus() {
        // The check lets repeated calls pass without EventBus rejecting a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
