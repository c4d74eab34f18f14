/*
 * Runs the account registration screen. The account, password, confirmation and agreement checkbox
 * are checked first. A registration form is then posted, and on success the returned user is
 * saved, a UserEvent is broadcast, VipActivity may be opened, and the screen closes. A second path
 * goes through WeChat: once the login helper reports an authorization code, the code is exchanged
 * for an access token, the user info is fetched, and the user is registered with the openid as
 * username, falling back to loginWithPassword when the server answers code 1. Network calls are
 * tied to this activity through RxLife and report back on the main thread, and buyMode, read from
 * the "isBuy" extra, decides whether a non-VIP user is sent on to VipActivity.
 */
package com.melrivel.pinyin.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activty.PrivacyActivity;
import com.melrivel.pinyin.api.HashUtils;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.api.WechatLoginHelper;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.User;
import com.melrivel.pinyin.loginAndVip.model.UserEvent;
import com.melrivel.pinyin.loginAndVip.wechatpay.WechatLoginModel;
import com.melrivel.pinyin.loginAndVip.wechatpay.WechatUserInfo;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class RegisterActivity extends BaseActivity {
    /**
     * Lazily created map from view id to the View found for it. findViewCached fills it and
     * nothing clears it, so each id is searched once per activity instance unless that search
     * returned null.
     */
    private HashMap viewCache;
    /**
     * Set from the "isBuy" intent extra in init. When true, a successful registration or login of
     * a user whose isVip is 0 opens VipActivity before this screen closes, and the value is also
     * forwarded to LoginActivity.
     */
    private boolean buyMode;

    /**
     * Checks fields in a fixed order and stops at the first problem: empty account, account under
     * 6 characters, empty password, password under 6, differing confirmation, then unticked
     * agreement. For example, account "abcdef" with password "123456" and confirmation "123457"
     * yields the mismatch tip. Lengths count chars, so spaces count toward the minimum.
     */
    private final void checkRegisterInput() {
        EditText et_account = (EditText)findViewCached(R.id.et_account);
        final String account = et_account.getText().toString();
        String errorMessage = null;
        if (account.length() == 0) {
            errorMessage = "请输入账号";
        } else if (account.length() < 6) {
            errorMessage = "账号的长度不能少于6个字符";
        } else {
            EditText et_password = (EditText)findViewCached(R.id.et_password);
            final String password = et_password.getText().toString();
            if (password.length() == 0) {
                errorMessage = "请输入密码";
            } else if (password.length() < 6) {
                errorMessage = "密码的长度不能少于6个字符";
            } else {
                EditText et_password1 = (EditText)findViewCached(R.id.et_password1);
                if (!password.equals(et_password1.getText().toString())) {
                    errorMessage = "密码不一致";
                } else {
                    ImageView agree = (ImageView)findViewCached(R.id.agree);
                    if (agree.isSelected()) {
                        // Returning here means the tip below runs only when errorMessage has been
                        // set by one of the failed checks.
                        registerAccount(account, password);
                        return;
                    }
                    errorMessage = "请阅读并勾选用户协议";
                }
            }
        }
        showNormalTip(findViewCached(R.id.agreeLayout), errorMessage);
    }

    /**
     * First step of the WeChat flow: exchanges the authorization code for an access token and
     * openid, then hands both to requestWechatUserInfo. The loading dialog opened here stays up
     * through the requests that follow, and each failure path along the chain dismisses it.
     */
    private final void requestWechatAccessToken(String code) {
        showLoading("正在登录...");
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        // RxLife.toMain delivers results on the main thread and binds the subscription to this
        // activity, so the callbacks can touch views directly.
        RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatLoginModel>() {
            @Override
            public final void accept(WechatLoginModel model) {
                requestWechatUserInfo(model.openid, model.access_token);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable ignored) {
                RegisterActivity.this.dismissLoading();
                RegisterActivity.this.showNormalTip(findViewCached(R.id.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * Fetches the WeChat profile for the openid. An errcode that is present and non-empty counts
     * as failure, while a null or empty errcode passes the response on to registerWechatAccount.
     */
    private final void requestWechatUserInfo(String openid, String accessToken) {
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
                accessToken, openid);
        RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatUserInfo>() {
            @Override
            public final void accept(WechatUserInfo response) {
                CharSequence errcode = response.errcode;
                if (errcode != null) {
                    if (errcode.length() != 0) {
                        dismissLoading();
                        showNormalTip(findViewCached(R.id.agreeLayout), "登录失败，请重试");
                        return;
                    }
                }

                registerWechatAccount(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable ignored) {
                RegisterActivity.this.dismissLoading();
                RegisterActivity.this.showNormalTip(findViewCached(R.id.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * Logs in with the account, sending the MD5 hex of the password as pwd. It opens no loading
     * dialog of its own. When reached from registerWechatAccount, the dialog from
     * requestWechatAccessToken is still showing, and every outcome here dismisses it.
     */
    private final void loginWithPassword(final String account, final String password) {
        final String encoded = HashUtils.INSTANCE.md5Hex(password);
        RxHttpFormParam request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", account);
        request.add("pwd", encoded);
        Context context = App.getContext();
        request.add("packageName", context.getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new Consumer<ApiModel>() {
                    @Override
                    public final void accept(ApiModel apiModel) {
                        RegisterActivity.this.dismissLoading();
                        if (apiModel.getCode() == 200) {
                            Toast toast = Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT);
                            toast.show();
                            final User user = apiModel.getObj();
                            // The saved user keeps the hashed password, the same value sent as
                            // pwd, rather than the text typed in.
                            user.setPassword(encoded);
                            UserManager.getInstance().saveUser(user);
                            // Posting after saveUser lets UserEvent subscribers read the user that
                            // was just stored.
                            EventBus.getDefault().post(new UserEvent());
                            // Non-VIP users who came here to buy are sent on to VipActivity. This
                            // activity finishes in either case.
                            if (buyMode && user.getIsVip() == 0) {
                                AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                            }
                            RegisterActivity.this.finish();
                        } else {
                            // An empty server message falls back to a generic network tip.
                            if (TextUtils.isEmpty(apiModel.getMsg())) {
                                RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                            } else {
                                RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), apiModel.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable ignored) {
                        RegisterActivity.this.dismissLoading();
                        RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "登录失败");
                    }
                });
    }

    /**
     * Posts the register form with loginType "1" for an account and password registration. Server
     * code 200 means success, and code 1 means the account already exists. Any other code shows
     * the server message, or a generic network tip when that message is empty.
     */
    private final void registerAccount(final String account, final String password) {
        showLoading("请稍后...");
        // Hashing happens before the request so the same encoded value is both sent and saved on
        // the user.
        final String encoded = HashUtils.INSTANCE.md5Hex(password);
        RxHttpFormParam request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", account);
        request.add("pwd", encoded);
        request.add("loginType", "1");
        Context context = App.getContext();
        request.add("packageName", context.getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new Consumer<ApiModel>() {
                    @Override
                    public final void accept(ApiModel apiModel) {
                        RegisterActivity.this.dismissLoading();
                        if (apiModel.getCode() == 200) {
                            Toast toast = Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT);
                            toast.show();
                            final User user = apiModel.getObj();
                            user.setPassword(encoded);
                            UserManager.getInstance().saveUser(user);
                            EventBus.getDefault().post(new UserEvent());
                            if (buyMode && user.getIsVip() == 0) {
                                AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                            }
                            RegisterActivity.this.finish();
                        } else if (apiModel.getCode() == 1) {
                            RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "账号已存在");
                        } else if (!TextUtils.isEmpty(apiModel.getMsg())) {
                            RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), apiModel.getMsg());
                        } else {
                            RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable ignored) {
                        RegisterActivity.this.dismissLoading();
                        RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                    }
                });
    }

    /**
     * Registers a WeChat user with loginType "2", sending the openid as username, its MD5 hex as
     * pwd, and the nickname. The loading dialog is dismissed in every branch except code 1. That
     * branch hands off to loginWithPassword, which keeps the dialog up until its own response.
     */
    private final void registerWechatAccount(final WechatUserInfo userInfo) {
        final String encoded = HashUtils.INSTANCE.md5Hex(userInfo.openid);
        RxHttpFormParam request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", userInfo.openid);
        request.add("pwd", encoded);
        request.add("loginType", "2");
        request.add("nickName", userInfo.nickname);
        Context context = App.getContext();
        request.add("packageName", context.getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new Consumer<ApiModel>() {
                    @Override
                    public final void accept(ApiModel apiModel) {
                        if (apiModel.getCode() == 200) {
                            RegisterActivity.this.dismissLoading();
                            Toast toast = Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT);
                            toast.show();
                            final User user = apiModel.getObj();
                            user.setPassword(encoded);
                            UserManager.getInstance().saveUser(user);
                            EventBus.getDefault().post(new UserEvent());
                            if (buyMode && user.getIsVip() == 0) {
                                AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                            }
                            RegisterActivity.this.finish();
                        } else if (apiModel.getCode() == 1) {
                            // Account already exists: log in with the openid instead
                            loginWithPassword(userInfo.openid, userInfo.openid);
                        } else {
                            dismissLoading();
                            if (TextUtils.isEmpty(apiModel.getMsg())) {
                                showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                            } else {
                                showErrorTip(findViewCached(R.id.agreeLayout), apiModel.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable ignored) {
                        RegisterActivity.this.dismissLoading();
                        RegisterActivity.this.showErrorTip(findViewCached(R.id.agreeLayout), "网络异常，请重试！");
                    }
                });
    }

    /**
     * Requires the agreement checkbox first, as checkRegisterInput does. With it ticked, it
     * initialises WechatLoginHelper and sets a listener whose onSuccess feeds the authorization
     * code into requestWechatAccessToken; cancel and failure only show a tip.
     */
    private final void startWechatLogin() {
        ImageView agree = (ImageView)findViewCached(R.id.agree);
        if (agree.isSelected()) {
            WechatLoginHelper.init(this, "YOUR_WECHAT_APP_ID");
            WechatLoginHelper.getInstance().setLoginListener(new WechatLoginHelper.LoginListener() {
                @Override
                public void onCancel() {
                    RegisterActivity.this.showNormalTip(findViewCached(R.id.agreeLayout),
                            "用户取消");
                }

                @Override
                public void onFailure() {
                    RegisterActivity.this.showNormalTip(findViewCached(R.id.agreeLayout),
                            "登录失败");
                }

                @Override
                public void onSuccess(String code) {
                    RegisterActivity.this.requestWechatAccessToken(code);
                }
            });
        } else {
            showNormalTip(findViewCached(R.id.agreeLayout), "请阅读并勾选用户协议");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout)findViewCached(R.id.topBar))
                .addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RegisterActivity.this.finish();
            }
        });

        ((QMUITopBarLayout)findViewCached(R.id.topBar)).setBottomDividerAlpha(0);
        // Created during init because the activity result API needs launchers registered before
        // the activity is started. When LoginActivity returns RESULT_OK, this screen closes as
        // well.
        final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            RegisterActivity.this.finish();
                        }
                    }
                });
        Button rightBtn = ((QMUITopBarLayout)findViewCached(R.id.topBar)).addRightTextButton("密码登录", R.id.top_bar_right_text);
        rightBtn.setTextColor(Color.parseColor("#AEAEAE"));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // buyMode is passed on under the same "isBuy" key that this activity reads.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("isBuy", buyMode);
                loginLauncher.launch(intent);

            }
        });

        // Creates the WeChat open SDK API object for this context and registers the app id with
        // it.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                .registerApp("YOUR_WECHAT_APP_ID");
        // Read last in init, which is enough because only click handlers and network callbacks use
        // it, and those run after init returns.
        buyMode = getIntent().getBooleanExtra("isBuy", false);
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Returns the view for an id, searching once and caching the result. A null result is cached
     * as null, so the next call for that id searches again.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Click handler that identifies the clicked view by comparing it with the cached views. Each
     * eye button toggles its selected state, swaps its icon and switches its field between plain
     * and masked text. Only those two branches fall through to the cursor step at the end; every
     * other branch returns at once.
     */
    public final void registerBtnClick(final View v) {
        int selection = 0;
        if (v.equals(findViewCached(R.id.passwordOp))) {
            QMUIAlphaImageButton passwordOp = (QMUIAlphaImageButton)findViewCached(R.id.passwordOp);
            passwordOp.setSelected(!passwordOp.isSelected());
            if (passwordOp.isSelected()) {
                passwordOp.setImageResource(R.mipmap.login_password_show);
                EditText et_password = (EditText)findViewCached(R.id.et_password);
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordOp.setImageResource(R.mipmap.login_password_hide);
                EditText et_password = (EditText)findViewCached(R.id.et_password);
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Records which field was toggled so the shared step at the end moves the cursor in
            // that field.
            selection = R.id.et_password;
        } else if (v.equals(findViewCached(R.id.password1Op))) {
            QMUIAlphaImageButton password1Op = (QMUIAlphaImageButton)findViewCached(R.id.password1Op);
            password1Op.setSelected(!password1Op.isSelected());
            if (password1Op.isSelected()) {
                password1Op.setImageResource(R.mipmap.login_password_show);
                EditText et_password1 = (EditText)findViewCached(R.id.et_password1);
                et_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                password1Op.setImageResource(R.mipmap.login_password_hide);
                EditText et_password1 = (EditText)findViewCached(R.id.et_password1);
                et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            selection = R.id.et_password1;
        } else if (v.equals(findViewCached(R.id.register))) {
            checkRegisterInput();
            return;
        } else if (v.equals(findViewCached(R.id.wechatLogin))) {
            startWechatLogin();
            return;
        } else if (v.equals(findViewCached(R.id.agreeLayout))) {
            // The selected state of this image is what checkRegisterInput and startWechatLogin
            // test; the icon only mirrors it.
            ImageView agree = (ImageView)findViewCached(R.id.agree);
            agree.setSelected(!agree.isSelected());
            boolean isSelected = agree.isSelected();
            agree.setImageResource(isSelected ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
            return;
        } else if (v.equals(findViewCached(R.id.userAgreement))) {
            // The user agreement view passes 1 and the privacy policy view below passes 0.
            PrivacyActivity.start(this, 1);
            return;
        } else if (v.equals(findViewCached(R.id.privacyPolicy))) {
            PrivacyActivity.start(this, 0);
            return;
        } else {
            return;
        }

        // Keep the cursor at the end after toggling password visibility
        EditText editText = (EditText)findViewCached(selection);
        editText.setSelection(editText.length());
    }

    /**
     * The only Launcher instance, since its constructor is private.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Opens this screen; buyMode travels as the "isBuy" extra that init reads.
     */
    public static final void start(Context context, boolean buyMode) {
        launcher.launch(context, buyMode);
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Does nothing when context is null. Otherwise it starts RegisterActivity with buyMode
         * under the "isBuy" key, which must match the key read in init.
         */
        public final void launch(Context context, boolean buyMode) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, RegisterActivity.class, new Pair[]{TuplesKt.to("isBuy", buyMode)});
            }
        }
    }
}
