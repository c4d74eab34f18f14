/*
 * Shows the signed-in user's name and membership status and offers password change, logout and
 * account deletion. init fills the name and VIP labels from UserManager's cached user info.
 * userBtnClick routes taps by comparing the clicked view with views looked up by id. Deletion goes
 * through a confirmation dialog and then a form POST. The response code decides between logging
 * out and closing the page or showing a failure tip.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.api.VipTypes
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.loginAndVip.model.AdConfigModel
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer

class UserActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    private fun deleteAccount() {
        showLoading()
        // Sends the stored username and password, with the app key as appid. The response is
        // parsed as AdConfigModel only to read its code. RxLife.toMain delivers the result on the
        // main thread, bound to this activity's lifecycle.
        rxhttp.wrapper.param.RxHttp.postForm("api/delAccount")
            .add("username", UserManager.getInstance().userInfo.username)
            .add("appid", AppConfig.umengKey)
            .add("password", UserManager.getInstance().userInfo.password)
            .asClass(AdConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer { model ->
                dismissLoading()
                // Only code 200 counts as success. Any other code, and any request error,
                // dismisses the loading view and shows the same failure tip.
                if (model.code == 200) {
                    UserManager.getInstance().logout()
                    Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    showFailureTip("注销失败，请重试")
                }
            }, Consumer {
                dismissLoading()
                showFailureTip("注销失败，请重试")
            })
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun showDeleteDialog() {
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .addAction("注销") { dialog, _ ->
                dialog.dismiss()
                // Deletion starts only from the second action; cancel just closes the dialog.
                deleteAccount()
            }
            .show()
    }

    override fun init() {
        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }
        showNickname()
        showVipInfo()
    }

    fun userBtnClick(view: View) {
        // Views that match none of the three ids fall through with no action.
        when (view) {
            findViewById<View>(R.id.changePassword) -> startActivity(
                Intent(
                    this,
                    ChangePasswordActivity::class.java
                )
            )

            findViewById<View>(R.id.loginOut) -> {
                UserManager.getInstance().logout()
                Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show()
                finish()
            }

            findViewById<View>(R.id.delAccount) -> {
                showDeleteDialog()
            }
        }
    }

    private fun showNickname() {
        val userInfo = UserManager.getInstance().userInfo
        // Login type "1" shows the username; any other type shows the nickname.
        if ("1" == userInfo.loginType) {
            findViewById<TextView>(R.id.nick).text = userInfo.username
        } else {
            findViewById<TextView>(R.id.nick).text = userInfo.nickName
        }
    }

    private fun showVipInfo() {
        val userInfo = UserManager.getInstance().userInfo
        if (UserManager.getInstance().isVip) {
            findViewById<TextView>(R.id.vipType).text = VipTypes.getVipTypeName(userInfo.vipType)
            // Type "0" is shown as unlimited without touching limitDayLayout. Other VIP types hide
            // that layout when vipDay is empty. Non-members get fixed labels, and the layout keeps
            // whatever visibility the layout file gives it.
            if ("0" == userInfo.vipType) {
                findViewById<TextView>(R.id.vipAvailableDays).text = "长期"
            } else {
                if (TextUtils.isEmpty(userInfo.vipDay)) {
                    findViewById<View>(R.id.limitDayLayout).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.limitDayLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vipAvailableDays).text = userInfo.vipDay
                }
            }
        } else {
            findViewById<TextView>(R.id.vipType).text = "普通用户"
            findViewById<TextView>(R.id.vipAvailableDays).text = "0"
        }
    }
}
