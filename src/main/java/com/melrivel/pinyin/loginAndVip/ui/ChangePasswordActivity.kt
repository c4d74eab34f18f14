/*
 * Lets the user change their account password. A click on the change view checks the three
 * password fields, then posts MD5 hashes of the old and new passwords together with the app id and
 * the stored username. A code 200 reply saves the returned user with its password set to the new
 * hash and closes the screen. Any other reply or an error shows a failure tip. The same click
 * handler also toggles plain or masked display for each password field through its eye button.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.HashUtils
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.loginAndVip.model.ApiModel
import com.rxjava.rxlife.RxLife

import rxhttp.wrapper.param.RxHttp

class ChangePasswordActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).setBottomDividerAlpha(0)
    }

    /**
     * Checks run in order and stop at the first failure, showing one tip: empty current password,
     * empty new password, new password shorter than 6 characters, then mismatch with the
     * confirmation. For example, a new password "abc12" fails the length check even when the
     * confirmation matches.
     */
    private fun validatePasswordInput() {
        val oldPassword = findViewById<EditText>(R.id.login_password).text.toString()
        if (oldPassword.isEmpty()) {
            showFailureTip("请输入当前密码")
            return
        }
        val newPassword = findViewById<EditText>(R.id.login_password1).text.toString()
        if (newPassword.isEmpty()) {
            showFailureTip("请输入新密码")
            return
        }
        if (newPassword.length < 6) {
            showFailureTip("新密码的长度不能少于6个字符")
            return
        }
        val confirmPassword = findViewById<EditText>(R.id.login_password2).text.toString()
        // An empty confirmation needs no separate check: the new password is non-empty by this
        // point, so an empty confirmation fails here as a mismatch.
        if (newPassword != confirmPassword) {
            showFailureTip("密码不一致")
            return
        }
        requestPasswordChange(oldPassword, newPassword)
    }

    /**
     * The new hash is computed once so that the value sent is the same value saved locally on
     * success. RxLife.toMain delivers the result on the main thread and ties the subscription to
     * this activity's lifecycle.
     */
    private fun requestPasswordChange(oldPassword: String, newPassword: String) {
        showLoading("请稍后...")
        val newPswMd5 = HashUtils.md5Hex(newPassword)
        val request = RxHttp.postForm("api/updatePswOnNew")
        request.add("appid", AppConfig.umengKey)
        request.add("username", UserManager.getInstance().user.username)
        request.add("oldPsw", HashUtils.md5Hex(oldPassword))
        request.add("newPsw", newPswMd5)
        request.asClass(ApiModel::class.java).to(RxLife.toMain(this))
            .subscribe({ apiModel -> onPasswordChangeResponse(apiModel, newPswMd5) }) { throwable ->
                onPasswordChangeError(throwable)
            }
    }

    /**
     * Both paths dismiss the loading indicator first. On success, the password of the returned
     * user is overwritten with the new MD5 before saveUser, so the saved copy matches the value
     * just sent. Otherwise the server msg is shown, or a generic network tip when msg is empty.
     */
    private fun onPasswordChangeResponse(apiModel: ApiModel, newPswMd5: String) {
        dismissLoading()
        if (apiModel.code == 200) {
            Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show()
            val user = apiModel.obj
            user.password = newPswMd5
            UserManager.getInstance().saveUser(user)
            finish()
        } else {
            if (TextUtils.isEmpty(apiModel.msg)) {
                showFailureTip("网络异常，请重试！")
            } else {
                showFailureTip(apiModel.msg)
            }
        }
    }

    /**
     * Every error reaching this handler gets the same fixed tip; the throwable is not inspected.
     */
    private fun onPasswordChangeError(throwable: Throwable) {
        dismissLoading()
        showFailureTip("密码修改失败")
    }

    /**
     * Routes a click by comparing the view with each button found by id. An eye button flips its
     * selected state: selected shows its field as plain text with the look icon, and unselected
     * masks it with the unlook icon.
     */
    fun changePasswordBtnClick(v: View) {
        if (v == findViewById<QMUIAlphaImageButton>(R.id.login_password_op)) {
            findViewById<QMUIAlphaImageButton>(R.id.login_password_op).setSelected(!findViewById<QMUIAlphaImageButton>(R.id.login_password_op).isSelected())
            if (findViewById<QMUIAlphaImageButton>(R.id.login_password_op).isSelected()) {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op).setImageResource(R.mipmap.icon_look)
                findViewById<EditText>(R.id.login_password).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op).setImageResource(R.mipmap.icon_unlook)
                findViewById<EditText>(R.id.login_password).setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            // Puts the caret back at the end of the text after the display mode changes.
            findViewById<EditText>(R.id.login_password).setSelection(findViewById<EditText>(R.id.login_password).length())
        } else if (v == findViewById<QMUIAlphaImageButton>(R.id.login_password_op1)) {
            findViewById<QMUIAlphaImageButton>(R.id.login_password_op1).setSelected(!findViewById<QMUIAlphaImageButton>(R.id.login_password_op1).isSelected)
            if (findViewById<QMUIAlphaImageButton>(R.id.login_password_op1).isSelected()) {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op1).setImageResource(R.mipmap.icon_look)
                findViewById<EditText>(R.id.login_password1).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op1).setImageResource(R.mipmap.icon_unlook)
                findViewById<EditText>(R.id.login_password1).setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            findViewById<EditText>(R.id.login_password1).setSelection(findViewById<EditText>(R.id.login_password1).length())
        } else if (v == findViewById<QMUIAlphaImageButton>(R.id.login_password_op2)) {
            findViewById<QMUIAlphaImageButton>(R.id.login_password_op2).setSelected(!findViewById<QMUIAlphaImageButton>(R.id.login_password_op2).isSelected)
            if (findViewById<QMUIAlphaImageButton>(R.id.login_password_op2).isSelected()) {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op2).setImageResource(R.mipmap.icon_look)
                findViewById<EditText>(R.id.login_password2).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.login_password_op2).setImageResource(R.mipmap.icon_unlook)
                findViewById<EditText>(R.id.login_password2).setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            findViewById<EditText>(R.id.login_password2).setSelection(findViewById<EditText>(R.id.login_password2).length())
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.change)) {
            validatePasswordInput()
        }
    }
}
