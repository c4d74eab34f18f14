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
import com.melrivel.pinyin.ViewIds;
import com.melrivel.pinyin.activty.PrivacyActivity;
import com.melrivel.pinyin.core.BaseActivity;
import com.melrivel.pinyin.util.PasswordEncoder;
import com.melrivel.pinyin.util.UserManager;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import h.i_2;

import java.util.HashMap;

import k.f.i.r;
import k.f.i.t;

public final class LoginActivity extends BaseActivity {
    /**
     * Static wrappers that the anonymous callbacks in doLogin use to reach this activity's state.
     */
    public static final void dismissLoading(LoginActivity activity) {
        activity.hideLoading();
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
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).p(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).g(0);
        // Defaults to false. When true, a successful login by a user whose getIsVip() is 0 also
        // opens VipActivity.
        buyRequested = getIntent().getBooleanExtra("isBuy", false);
    }

    @Override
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
        et_account = (EditText) findViewCached(ViewIds.et_account);
        String account = et_account.getText().toString();
        isEmpty = account.length() == 0;
        if (isEmpty) {
            showHintTip((LinearLayout) findViewCached(ViewIds.agreeLayout), "请输入账号");
            return;
        }
        // The same variable is reused for the password field.
        et_account = (EditText) findViewCached(ViewIds.et_password);
        String pwd = et_account.getText().toString();
        isEmpty = pwd.length() == 0;
        if (isEmpty) {
            showHintTip((LinearLayout) findViewCached(ViewIds.agreeLayout), "请输入密码");
            return;
        }

        ImageView agreeView = (ImageView) findViewCached(ViewIds.agree);
        boolean agree = agreeView.isSelected();
        if (!agree) {
            showHintTip((LinearLayout) findViewCached(ViewIds.agreeLayout), "请阅读并勾选用户协议");
            return;
        }

        doLogin(account, pwd);
    }

    private void doLogin(String account, String originPwd) {
        showLoading("正在登录...");
        // Encoded once. This encoded value, not the typed text, is both sent and saved with the
        // user.
        final String encodedPassword = PasswordEncoder.encode(originPwd);
        t loginRequest = r.p("api/dologin");
        loginRequest.s("appid", "YOUR_APP_ID");
        loginRequest.s("username", account);
        loginRequest.s("pwd", encodedPassword);
        Context context = App.getContext();
        String packageName = context.getPackageName();
        loginRequest.s("packageName", packageName);

        ((f_2) loginRequest.b(ApiModel.class).g(h_2.c(this))).a(
                new g.a.a.e.c<ApiModel>() {
                    @Override
                    public final void a(ApiModel apiModel) {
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
                            org.greenrobot.eventbus.c.c().l(new UserEvent());
                            if (isBuyRequested(LoginActivity.this) && user.getIsVip() == 0) {
                                org.jetbrains.anko.c.a.c(LoginActivity.this, VipActivity.class, new i_2[0]);
                            }
                            // -1 is RESULT_OK. Callers receive it only on success, and on failure
                            // the screen stays open.
                            LoginActivity.this.setResult(-1);
                            LoginActivity.this.finish();
                        } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                            showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(ViewIds.agreeLayout), "网络异常，请重试！");
                        } else {
                            showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(ViewIds.agreeLayout), apiModel.getMsg());
                        }
                    }
                },
                new g.a.a.e.c<Throwable>() {
                    @Override
                    public final void a(Throwable e) {
                        dismissLoading(LoginActivity.this);
                        // Any transport error shows the same text. The throwable's message is not
                        // shown.
                        showMessage(LoginActivity.this, (LinearLayout) LoginActivity.this.findViewCached(ViewIds.agreeLayout), "登录失败");
                    }
                });
    }

    /**
     * Dispatches by comparing the clicked view's identity with the cached views.
     */
    public final void loginBtnClick(View v) {
        QMUIAlphaImageButton passwordOp;
        EditText et_password;
        if (v == (QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp)) {
            passwordOp = (QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp);
            // The selected state means the password is shown in plain text.
            passwordOp.setSelected(!((QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp)).isSelected());
            passwordOp = (QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp);
            if (passwordOp.isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
                et_password = (EditText) findViewCached(ViewIds.et_password);
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                et_password = (EditText) findViewCached(ViewIds.et_password);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(ViewIds.et_password)).setSelection(((EditText) findViewCached(ViewIds.et_password)).length());
        } else if (v == (QMUIAlphaImageButton) findViewCached(ViewIds.loginButton)) {
            checkAndLogin();
        } else if (v == (LinearLayout) findViewCached(ViewIds.agreeLayout)) {
            ImageView agree = (ImageView) findViewCached(ViewIds.agree);
            // checkAndLogin reads this selected state. The image below only mirrors it.
            agree.setSelected(!((ImageView) findViewCached(ViewIds.agree)).isSelected());
            ImageView agree2 = (ImageView) findViewCached(ViewIds.agree);
            boolean isAgree = agree2.isSelected();
            ((ImageView) findViewCached(ViewIds.agree)).setImageResource(
                    isAgree ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
        } else if (v == (TextView) findViewCached(ViewIds.policyLink)) {
            PrivacyActivity.start(this, 0);
        } else if (v == (TextView) findViewCached(ViewIds.agreementLink)) {
            PrivacyActivity.start(this, 1);
        }
    }
}
