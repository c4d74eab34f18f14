/*
 * Base screen that subclasses build on: onCreate sets the status-bar mode and the open transition,
 * then the layout from getLayoutId, then ButterKnife binding and finally init, in that order. It
 * owns at most one tip dialog and one loading dialog at a time. Showing either one closes both
 * first, and a tip hides itself after one second through a Runnable posted to the main-thread
 * handler. onActivityResult splits results between onSystemPermissionReturn and
 * doOnActivityResult, and onDestroy undoes the EventBus registration and clears the dialogs and
 * the posted callbacks.
 */
package com.melrivel.pinyin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.melrivel.pinyin.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * context and activity are assigned only in onCreate, so they are null before it; mContext and
     * mActivity hold this from construction.
     */
    protected Context context;
    protected BaseActivity activity;
    protected Context mContext = this;
    protected BaseActivity mActivity = this;
    /**
     * Bound to the main looper so the delayed tip hides run on the UI thread; onDestroy drops
     * everything still queued on it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /** The pending hide of the shown tip; a newer tip or loading cancels it with the old tip. */
    private final Runnable dismissTip = this::dismissToast;
    /**
     * The tip currently shown, or null; each show*Tip call replaces it.
     */
    private QMUITipDialog toastDialog;
    /**
     * The loading dialog currently shown, or null; it has no timeout and stays until
     * dismissLoading, a tip or onDestroy.
     */
    private QMUITipDialog loadingDialog;

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * Runs last in onCreate, after the layout is set and ButterKnife has bound its views, so bound
     * fields are usable here.
     */
    protected abstract void init();

    /**
     * Hook run in onCreate before setContentView, so no views exist yet.
     */
    protected void onPreCreate() {
    }

    private void dismissToast() {
        // Removing the pending hide first keeps an old timer from closing a tip shown later.
        handler.removeCallbacks(dismissTip);
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
        toastDialog = null;
    }

    /**
     * True selects setStatusBarLightMode and false selects setStatusBarDarkMode in onCreate;
     * subclasses override it to switch.
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Receives every result whose request code is not 1025; the default only prints it.
     */
    protected void doOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        System.out.println("BaseActivity-doOnActivityResult：requestCode=" + requestCode
                + ", resultCode=" + resultCode
                + ", data=" + data);
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    protected void registerEventBus() {
        // EventBus rejects a second registration of the same object, so the check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void showSuccessTip(String tip) {
        // Closes any loading dialog and the previous tip so only one dialog shows at a time.
        dismissLoading();
        dismissToast();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        toastDialog = builder.create();
        toastDialog.show();
        // Hides the tip after 1000 ms unless another tip or a loading dialog cancels the callback
        // first.
        handler.postDelayed(dismissTip, 1000);

    }

    protected void showFailureTip(String tip) {
        dismissLoading();
        dismissToast();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        toastDialog = builder.create();
        toastDialog.show();
        handler.postDelayed(dismissTip, 1000);
    }

    /**
     * Same dialog as showFailureTip.
     */
    protected void showErrorTip(String tip) {
        showFailureTip(tip);
    }

    /**
     * Same dialog as showWarningTip.
     */
    protected void showNormalTip(String tip) {
        showWarningTip(tip);
    }

    /**
     * The older screens' tips name the view they concern; the tip dialog is centred whatever the
     * view: showTip is a success tip, showErrorTip a failure tip, the other two warning tips.
     */
    protected void showTip(View anchor, String tip) {
        showSuccessTip(tip);
    }

    protected void showErrorTip(View anchor, String tip) {
        showFailureTip(tip);
    }

    protected void showNormalTip(View anchor, String tip) {
        showWarningTip(tip);
    }

    protected void showHintTip(View anchor, String tip) {
        showWarningTip(tip);
    }

    protected void showWarningTip(String tip) {
        dismissLoading();
        dismissToast();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        // Warning tips use the info icon and, like the other tips, hide after 1000 ms.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        toastDialog = builder.create();
        toastDialog.show();
        handler.postDelayed(dismissTip, 1000);
    }

    /**
     * Loading dialog with an empty tip word.
     */
    protected void showLoading() {
        showLoading("");
    }

    protected void showLoading(String tip) {
        // The tip methods close the dialogs in the other order, but the effect is the same: both
        // are gone before the new one shows.
        dismissToast();
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showUncancelableLoading() {
        showUncancelableLoading("");
    }

    protected void showUncancelableLoading(String tip) {
        dismissToast();
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        // create(false) builds the dialog not cancelable, so it stays until dismissLoading or a
        // tip replaces it.
        loadingDialog = builder.create(false);
        loadingDialog.show();
    }

    protected void onSystemPermissionReturn() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the back animations after finishing, so subclasses close with the same
        // transition.
        overridePendingTransition(R.anim.activity_back_enter, R.anim.activity_back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 goes only to onSystemPermissionReturn; doOnActivityResult never sees
        // it.
        if (requestCode == 1025) {
            onSystemPermissionReturn();
        } else {
            doOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        onPreCreate();
        // setContentView must come before ButterKnife.bind, which looks up views in this layout,
        // and init relies on those bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Undoes registerEventBus, then closes the dialogs and drops what is still posted to the
        // handler, so none outlive the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoading();
        dismissToast();
        // Passing null removes every callback and message, including a pending tip hide.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
