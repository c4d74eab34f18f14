/*
 * Signs a user in with an account and password. One layout click handler toggles password
 * visibility, opens the policy pages and flips the consent checkbox, and the login button runs
 * validation and then a form POST whose reply comes back on the main thread. The password is
 * MD5-hashed before sending, and that same hash is stored on the returned user when it is saved.
 * The "isBuy" extra read in init decides whether a successful login by a non-VIP user continues to
 * the VIP page; on success the activity sets RESULT_OK and finishes.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.app.Activity
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.HashUtils
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.loginAndVip.model.ApiModel
import com.rxjava.rxlife.RxLife

import kotlinx.android.synthetic.main.activity_login_password.*

import rxhttp.wrapper.param.RxHttp

class LoginPasswordActivity : BaseActivity() {
    /**
     * Set from the "isBuy" intent extra in init, and false when the extra is absent.
     */
    private var isBuyFlow = false

    override fun getLayoutId(): Int {
        return R.layout.activity_login_password
    }

    override fun init() {
        ivBack.setOnClickListener { finish() }
        isBuyFlow = intent.getBooleanExtra("isBuy", false)
    }

    /**
     * Compares the clicked view with each known view in turn; a click on any other view does
     * nothing.
     */
    fun loginPasswordBtnClick(v: View) {
        if (v == login_password_op) {
            // The toggle's selected state is the visibility flag: selected means the password is
            // shown as plain text.
            login_password_op.isSelected = !login_password_op.isSelected
            if (login_password_op.isSelected) {
                login_password_op.setImageResource(R.mipmap.login_password_show)
                login_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                login_password_op.setImageResource(R.mipmap.login_password_hide)
                login_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation is swapped.
            login_password.setSelection(login_password.length())
        } else if (v == login) {
            submitLogin()
        } else if (v == login_privacy_policy) {
            PrivacyActivity.start(mContext, 0)
        } else if (v == login_user_agreement) {
            PrivacyActivity.start(mContext, 1)
        } else if (v == login_policy) {
            // The icon's selected state is what submitLogin reads as consent; a tap anywhere on
            // the policy row toggles it.
            login_policy_agree.isSelected = !login_policy_agree.isSelected
            if (login_policy_agree.isSelected) {
                login_policy_agree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                login_policy_agree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    /**
     * Checks run in order: account, password, consent. The first failure shows its tip and returns
     * before any loading dialog or request starts. Only emptiness is tested, so input made only of
     * spaces passes.
     */
    private fun submitLogin() {
        val account = login_account.text.toString()
        if (account.isEmpty()) {
            showFailureTip("请输入账号")
            return
        }
        val password = login_password.text.toString()
        if (password.isEmpty()) {
            showFailureTip("请输入密码")
            return
        }
        if (!login_policy_agree.isSelected) {
            showFailureTip("请阅读并同意隐私政策和用户协议")
            return
        }
        showLoading("正在登录")
        requestLogin(account, password)
    }

    private fun requestLogin(account: String, password: String) {
        // Hashed once and handed to the response handler, so the saved user carries the value that
        // was sent.
        val md5Password = HashUtils.md5Hex(password)
        val r = RxHttp.postForm("api/doLoginOnNew")
        r.add("appid", AppConfig.umengKey)
        r.add("username", account)
        r.add("pwd", md5Password)
        r.add("loginType", "1")
        r.add("appname", getString(R.string.app_name))
        r.add("packageName", App.getInstance().packageName)
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        r.asClass(ApiModel::class.java).to(RxLife.toMain(this))
            .subscribe(
                { apiModel -> handleLoginResponse(md5Password, apiModel) },
                { e -> handleLoginError(e) }
            )
    }

    private fun handleLoginResponse(md5Password: String, apiModel: ApiModel) {
        dismissLoading()
        // Only code 200 counts as success. Otherwise the server's msg is shown, or a generic
        // network tip when msg is empty.
        if (apiModel.code == 200) {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
            val it = apiModel.obj
            it.password = md5Password
            UserManager.getInstance().saveUser(it)
            // Runs after saveUser, so isVip is read with the new user already stored.
            if (isBuyFlow && !UserManager.getInstance().isVip) {
                VipActivity.openVipPage(mContext, true)
            }
            setResult(Activity.RESULT_OK)
            finish()
        } else if (TextUtils.isEmpty(apiModel.msg)) {
            showFailureTip("网络异常，请重试！")
        } else {
            showFailureTip(apiModel.msg)
        }
    }

    /**
     * Every failure, network or parsing, ends with the same tip, and the exception itself is not
     * shown.
     */
    private fun handleLoginError(e: Throwable) {
        dismissLoading()
        showFailureTip("登录失败")
    }
}
