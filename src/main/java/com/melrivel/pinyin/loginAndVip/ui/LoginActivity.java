/*
 * Signs the user in with an account and password. The user must first check the agreement box.
 * loginBtnClick sends clicks either to local toggles (password visibility, agreement box) or to
 * checkAndLogin. checkAndLogin validates the input and calls doLogin, which posts a form request
 * with the MD5 hex of the password. On a 200 reply the returned user is saved with that hash and a
 * UserEvent is broadcast. If the caller asked to buy and the user is not a VIP, VipActivity is
 * opened; then the screen closes with RESULT_OK. Any other reply, or an error, shows a tip and
 * keeps the screen open.
 */
package com.melrivel.pinyin.loginAndVip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
     * Read from the "isBuy" extra in init, false when absent. It is used only after a successful
     * login, to decide whether VipActivity opens.
     */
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
        buyRequested = getIntent().getBooleanExtra("isBuy", false);
    }

    protected boolean hasTopBar() {
        return true;
    }

    /**
     * Raw map from boxed view id to View, created on first use.
     */
    private HashMap viewCache;

    /**
     * The first lookup of an id calls findViewById and caches the result. A null result is cached
     * too, but get then returns null, so that id is looked up again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The checks run in order: account, password, agreement. Only the first failure is shown,
     * anchored at agreeLayout. Emptiness is checked by length, so input of only spaces passes.
     */
    private void checkAndLogin() {
        String account = ((EditText) findViewCached(R.id.et_account)).getText().toString();
        if (account.length() == 0) {
            showHintTip(findViewCached(R.id.agreeLayout), "请输入账号");
            return;
        }
        String pwd = ((EditText) findViewCached(R.id.et_password)).getText().toString();
        if (pwd.length() == 0) {
            showHintTip(findViewCached(R.id.agreeLayout), "请输入密码");
            return;
        }

        if (!findViewCached(R.id.agree).isSelected()) {
            showHintTip(findViewCached(R.id.agreeLayout), "请阅读并勾选用户协议");
            return;
        }

        doLogin(account, pwd);
    }

    private void doLogin(String account, String originPwd) {
        showLoading("正在登录...");
        final String encodedPassword = HashUtils.INSTANCE.md5Hex(originPwd);
        RxHttpFormParam loginRequest = RxHttp.postForm("api/dologin");
        loginRequest.add("appid", "YOUR_APP_ID");
        loginRequest.add("username", account);
        loginRequest.add("pwd", encodedPassword);
        Context context = App.getContext();
        String packageName = context.getPackageName();
        loginRequest.add("packageName", packageName);

        // RxLife.toMain delivers the result on the main thread and ties the request to this
        // activity's lifecycle, so both consumers can touch views.
        loginRequest.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(
                new Consumer<ApiModel>() {
                    @Override
                    public final void accept(ApiModel apiModel) {
                        dismissLoading();
                        // 200 is the only success code. For other codes the server's message is
                        // shown, or a generic network text when that message is empty.
                        if (apiModel.getCode() == 200) {
                            Toast toast = Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT);
                            toast.show();
                            User user = apiModel.getObj();
                            // Stores the hash, not the typed password, on the saved user.
                            user.setPassword(encodedPassword);
                            UserManager.getInstance().saveUser(user);
                            EventBus.getDefault().post(new UserEvent());
                            // Example: launched with isBuy true, and the returned user has isVip
                            // 0, so VipActivity starts before this screen finishes. With isVip 1,
                            // only the finish happens.
                            if (buyRequested && user.getIsVip() == 0) {
                                AnkoInternals.internalStartActivity(LoginActivity.this, VipActivity.class, new Pair[0]);
                            }
                            // Callers receive RESULT_OK only on success, and on failure the screen
                            // stays open.
                            LoginActivity.this.setResult(RESULT_OK);
                            LoginActivity.this.finish();
                        } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                            showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                        } else {
                            showErrorTip(findViewCached(R.id.agreeLayout), apiModel.getMsg());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        dismissLoading();
                        showErrorTip(findViewCached(R.id.agreeLayout), "登录失败");
                    }
                });
    }

    /**
     * Compares v by identity against each cached view. A view that matches none of them does
     * nothing.
     */
    public final void loginBtnClick(View v) {
        QMUIAlphaImageButton passwordOp;
        EditText et_password;
        if (v == findViewCached(R.id.passwordOp)) {
            passwordOp = (QMUIAlphaImageButton) findViewCached(R.id.passwordOp);
            // Selected means the password is shown as plain text; each click flips the state.
            passwordOp.setSelected(!passwordOp.isSelected());
            if (passwordOp.isSelected()) {
                passwordOp.setImageResource(R.mipmap.login_password_show);
                et_password = (EditText) findViewCached(R.id.et_password);
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordOp.setImageResource(R.mipmap.login_password_hide);
                et_password = (EditText) findViewCached(R.id.et_password);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation change.
            et_password.setSelection(et_password.length());
        } else if (v == findViewCached(R.id.loginButton)) {
            checkAndLogin();
        } else if (v == findViewCached(R.id.agreeLayout)) {
            ImageView agree = (ImageView) findViewCached(R.id.agree);
            agree.setSelected(!agree.isSelected());
            boolean isAgree = agree.isSelected();
            agree.setImageResource(
                    isAgree ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
        } else if (v == findViewCached(R.id.policyLink)) {
            // The policy link passes 0 and the agreement link passes 1 to the same
            // PrivacyActivity.
            PrivacyActivity.start(this, 0);
        } else if (v == findViewCached(R.id.agreementLink)) {
            PrivacyActivity.start(this, 1);
        }
    }
}
