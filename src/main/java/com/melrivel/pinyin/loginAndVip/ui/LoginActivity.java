package com.melrivel.pinyin.loginAndVip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activty.PrivacyActivity;
import com.melrivel.pinyin.api.HashUtils;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class LoginActivity extends BaseActivity {
    /**
     * Static wrappers that the anonymous callbacks in doLogin use to reach this activity's state.
     */
    public static final void dismissLoading(LoginActivity activity) {
        activity.dismissLoading();
    }

    public static final boolean isBuyRequested(LoginActivity activity) {
        return activity.buyRequested;
    }

    public static final void showMessage(LoginActivity activity, View anchor, String msg) {
        activity.showErrorTip(anchor, msg);
    }

    private boolean buyRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setBottomDividerAlpha(0);
        // Defaults to false. When true, a successful login by a user whose getIsVip() is 0 also
        // opens VipActivity.
        buyRequested = getIntent().getBooleanExtra("isBuy", false);
    }

    protected boolean hasTopBar() {
        return true;
    }

    /**
     * Keyed by the boxed view id. It is never cleared, so entries stay valid only while the
     * content view is not replaced.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A stored null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The checks run in order: account, then password, then agreement. The first failure shows its
     * hint and stops. Only empty text fails, so whitespace passes.
     */
    private void checkAndLogin() {
        EditText et_account;
        boolean isEmpty;
        et_account = (EditText) findViewCached(R.id.et_account);
        String account = et_account.getText().toString();
        isEmpty = account.length() == 0;
        if (isEmpty) {
            showHintTip((LinearLayout) findViewCached(R.id.agreeLayout), "请输入账号");
            return;
        }
        // The same variable is reused for the password field.
        et_account = (EditText) findViewCached(R.id.et_password);
        String pwd = et_account.getText().toString();
        isEmpty = pwd.length() == 0;
        if (isEmpty) {
            showHintTip((LinearLayout) findViewCached(R.id.agreeLayout), "请输入密码");
            return;
        }

        ImageView agreeView = (ImageView) findViewCached(R.id.agree);
        boolean agree = agreeView.isSelected();
        if (!agree) {
            showHintTip((LinearLayout) findViewCached(R.id.agreeLayout), "请阅读并勾选用户协议");
            return;
        }

        doLogin(account, pwd);
    }

    private void doLogin(String account, String originPwd) {
        showLoading("正在登录...");
        // Encoded once. This encoded value, not the typed text, is both sent and saved with the
        // user.
        final String encodedPassword = HashUtils.INSTANCE.md5Hex(originPwd);
        RxHttpFormParam loginRequest = RxHttp.postForm("api/dologin");
        loginRequest.add("appid", "YOUR_APP_ID");
        loginRequest.add("username", account);
        loginRequest.add("pwd", encodedPassword);
        Context context = App.getContext();
        String packageName = context.getPackageName();
        loginRequest.add("packageName", packageName);

        ((ObservableLife) loginRequest.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(
                new Consumer<ApiModel>() {
                    @Override
                    public final void accept(ApiModel apiModel) {
                        // Both the response and the error path hide the loading first, so the
                        // dialog never stays up.
                        dismissLoading(LoginActivity.this);
                        // Only code 200 counts as success. Otherwise the server message is shown,
                        // or a generic network text when it is empty.
                        if (apiModel.getCode() == 200) {
                            Toast toast = Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT);
                            toast.show();
                            User user = apiModel.getObj();
                            user.setPassword(encodedPassword);
                            UserManager.getInstance().saveUser(user);
                            // Posted only after the user has been saved.
                            EventBus.getDefault().post(new UserEvent());
                            if (isBuyRequested(LoginActivity.this) && user.getIsVip() == 0) {
                                AnkoInternals.internalStartActivity(LoginActivity.this, VipActivity.class, new Pair[0]);
                            }
                            // -1 is RESULT_OK. Callers receive it only on success, and on failure
                            // the screen stays open.
                            LoginActivity.this.setResult(-1);
                            LoginActivity.this.finish();
                        } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                            showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                        } else {
                            showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(R.id.agreeLayout), apiModel.getMsg());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        dismissLoading(LoginActivity.this);
                        // Any transport error shows the same text. The throwable's message is not
                        // shown.
                        showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(R.id.agreeLayout), "登录失败");
                    }
                });
    }

    /**
     * Dispatches by comparing the clicked view's identity with the cached views.
     */
    public final void loginBtnClick(View v) {
        QMUIAlphaImageButton passwordOp;
        EditText et_password;
        if (v == (QMUIAlphaImageButton) findViewCached(R.id.passwordOp)) {
            passwordOp = (QMUIAlphaImageButton) findViewCached(R.id.passwordOp);
            // The selected state means the password is shown in plain text.
            passwordOp.setSelected(!((QMUIAlphaImageButton) findViewCached(R.id.passwordOp)).isSelected());
            passwordOp = (QMUIAlphaImageButton) findViewCached(R.id.passwordOp);
            if (passwordOp.isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(R.id.passwordOp)).setImageResource(R.mipmap.login_password_show);
                et_password = (EditText) findViewCached(R.id.et_password);
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(R.id.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                et_password = (EditText) findViewCached(R.id.et_password);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(R.id.et_password)).setSelection(((EditText) findViewCached(R.id.et_password)).length());
        } else if (v == (QMUIAlphaImageButton) findViewCached(R.id.loginButton)) {
            checkAndLogin();
        } else if (v == (LinearLayout) findViewCached(R.id.agreeLayout)) {
            ImageView agree = (ImageView) findViewCached(R.id.agree);
            // checkAndLogin reads this selected state. The image below only mirrors it.
            agree.setSelected(!((ImageView) findViewCached(R.id.agree)).isSelected());
            ImageView agree2 = (ImageView) findViewCached(R.id.agree);
            boolean isAgree = agree2.isSelected();
            ((ImageView) findViewCached(R.id.agree)).setImageResource(
                    isAgree ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
        } else if (v == (TextView) findViewCached(R.id.policyLink)) {
            PrivacyActivity.start(this, 0);
        } else if (v == (TextView) findViewCached(R.id.agreementLink)) {
            PrivacyActivity.start(this, 1);
        }
    }
}
