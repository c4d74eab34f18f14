/*
 * Runs a phone-number login screen: the user requests an SMS code, types it, and it is compared
 * with the code kept on the device before the account is registered or logged in on the server.
 * The sent code, its send time and the mobile number live both in fields and in the "LoginCodeW"
 * preference store, so a reopened screen resumes the 60-second resend countdown. A successful code
 * request starts TimerHandler, which reposts itself every second on the main looper until 60
 * seconds have passed; onDestroy removes pending ticks. Login first calls the register endpoint
 * and falls back to the login endpoint when the server answers code 1.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.HashUtils
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.loginAndVip.model.ApiModel
import com.melrivel.pinyin.loginAndVip.model.CodeLoginModel
import com.melrivel.pinyin.util.SpHelper
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import kotlin.random.Random

import kotlinx.android.synthetic.main.activity_login_code.*

import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class LoginCodeActivity : BaseActivity() {
    /**
     * Number the last code was requested for; submitLogin rejects a typed number that differs from
     * it.
     */
    private var mobile = ""
    /**
     * Code taken from the SMS response, compared character for character with what the user types.
     */
    private var sentCode = ""
    /**
     * Epoch millis of the last successful send; 0 means no countdown. TimerHandler reads it on
     * every tick.
     */
    private var codeSentTime = 0L
    /**
     * Read from the "isBuy" extra; after login a user without VIP is sent to the VIP page.
     */
    private var fromBuy = false

    private lateinit var spStore: SpHelper
    /**
     * Bound to the main looper, so handleMessage may update views directly.
     */
    private val timerHandler = TimerHandler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun init() {
        ivBack.setOnClickListener {
            finish()
        }

        fromBuy = intent.getBooleanExtra("isBuy", false)

        val loginActivityRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == RESULT_OK){
                setResult(RESULT_OK)
                finish()
            }
        }

        spStore = SpHelper(this, "LoginCodeW")
        mobile = spStore.getString("mobile", "")
        codeSentTime = spStore.getLong("time", 0L)
        sentCode = spStore.getString("code", "")
        login_mobile.setText(mobile)

        val currentTime = System.currentTimeMillis()
        // Integer division drops the fraction: a code sent 45.6 s ago gives 45, so the button
        // shows "15s后重新获取" and the ticking continues.
        val between = (currentTime - codeSentTime) / 1000
        if (codeSentTime != 0L && between < 60) {
            login_code_get.text = "${60 - between}s后重新获取"
            login_code_get.isEnabled = false
            timerHandler.startTick()
        }

    }


    /**
     * 登录注册
     */
    private fun submitLogin() {
        if (!login_policy_agree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        val mobile = login_mobile.text.toString()
        if (mobile.isEmpty()) {
            showErrorTip("请输入手机号码")
            return
        }

        if (mobile.length != 11) {
            showErrorTip("手机号码有误")
            return
        }
        val code = login_code.text.toString()

        if (code.isEmpty()) {
            showErrorTip("请输入短信验证码")
            return
        }

        // Both values come from the last code request, or from preferences after the screen is
        // reopened.
        if (sentCode != code || this.mobile != mobile) {
            showNormalTip("验证码错误")
            return
        }

        showLoading("正在登录")
        // The mobile number serves as nick name, user name and password alike.
        registerAndLogin(mobile, mobile, mobile)
    }

    /**
     * 注册登录
     */
    private fun registerAndLogin(
        nickName: String,
        userName: String,
        userPassword: String,
    ) {
        // The plain password, not this digest, is handed to loginOnNew, which hashes it again, so
        // both requests send the same digest.
        val md5 = HashUtils.md5(userPassword)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", AppConfig.UMENG_KEY)
            .add("username", userName)
            .add("pwd", md5)
            .add("loginType", "6")
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer { response ->
                if (response.code == 200) {
                    // Clearing time and code means a reopened screen neither counts down nor
                    // accepts the old code; the mobile number is kept to prefill the field.
                    dismissLoading()
                    spStore.putLong("time", 0L)
                    spStore.putString("code", "")
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    // The saved user carries the hashed password.
                    response.obj.password = md5
                    UserManager.getInstance().saveUser(response.obj)
                    if (fromBuy && !UserManager.getInstance().isVip()) {
                        //没开通vip
                        VipActivity.openVipPage(mContext, true)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else if (response.code == 1) {
                    // The loading dialog stays open here; loginOnNew dismisses it when its own
                    // request ends.
                    loginOnNew(userName, userPassword)
                } else {
                    dismissLoading()
                    if (TextUtils.isEmpty(response.msg)) {
                        showErrorTip("网络异常，请重试！")
                    } else {
                        showErrorTip(response.msg)
                    }
                }
            }, Consumer {
                dismissLoading()
                showErrorTip("网络异常，请重试！")
            })
    }

    private fun loginOnNew(username: String, password: String) {
        val md5 = HashUtils.md5(password)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", AppConfig.UMENG_KEY)
            .add("username", username)
            .add("pwd", md5)
            .add("loginType", "6")
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer { response ->
                dismissLoading()
                if (response.code == 200) {
                    spStore.putLong("time", 0L)
                    spStore.putString("code", "")
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    response.obj.password = md5
                    UserManager.getInstance().saveUser(response.obj)
                    if (fromBuy && !UserManager.getInstance().isVip()) {
                        //没开通vip
                        VipActivity.openVipPage(mContext, true)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else {
                    if (TextUtils.isEmpty(response.msg)) {
                        showErrorTip("网络异常，请重试！")
                    } else {
                        showErrorTip(response.msg)
                    }
                }
            }, Consumer {
                dismissLoading()
                showErrorTip("登录失败")
            })
    }


    /**
     * 请求验证码
     */
    private fun requestCode() {
        showLoading("正在获取验证码")
        //设置为6位
        val nonce = (Random.nextDouble() * 900000 + 100000).toInt().toString()
        // Seconds since the epoch, sent together with the nonce and used in the checksum.
        val curTime = (System.currentTimeMillis() / 1000).toString()
        // SHA-1 over the app secret, nonce and time, sent as the CheckSum header beside the nonce
        // and time it was built from.
        val hex = HashUtils.sha1Of(getString(R.string.netease_app_secret), nonce, curTime)

        RxHttp.postForm("https://api.netease.im/sms/sendcode.action")
            .addHeader("AppKey", getString(R.string.netease_app_key))
            .addHeader("Nonce", nonce)
            .addHeader("CurTime", curTime)
            .addHeader("CheckSum", hex)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
            .add("templateid", getString(R.string.netease_template_id))
            .add("mobile", mobile)
            .add("codeLen", 6)
            .asClass(CodeLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer { response ->
                dismissLoading()
                if (response.code == 200) {
                    showNormalTip("验证码已发送")
                    sentCode = response.obj
                    codeSentTime = System.currentTimeMillis()
                    login_code_get.text = "60s后重新获取"
                    login_code_get.isEnabled = false
                    timerHandler.startTick()
                    // Persisted so that init can restore the countdown and the code after the
                    // screen is recreated.
                    spStore.putLong("time", codeSentTime)
                    spStore.putString("code", sentCode)
                    spStore.putString("mobile", mobile)
                } else {
                    // The desc text is shown when present, otherwise msg.
                    showErrorTip(if (response.desc.isEmpty()) response.msg else response.desc)
                }
            }, Consumer {
                dismissLoading()
                showErrorTip("网络异常，请重试！")
            })
    }

    /**
     * 按钮点击
     */
    fun loginCodeBtnClick(v: View) {
        // Views are matched by equality against the layout's synthetic properties; any other view
        // does nothing.
        when (v) {
            login_code_get -> {
                if (!login_policy_agree.isSelected) {
                    showErrorTip("请阅读并同意隐私政策和用户协议")
                    return
                }
                // The field is overwritten before validation and before the request succeeds, so a
                // later submit compares against the number last entered here.
                mobile = login_mobile.text.toString()
                if (mobile.isEmpty()) {
                    showErrorTip("请输入手机号码")
                    return
                }

                if (mobile.length != 11) {
                    showErrorTip("手机号码有误")
                    return
                }
                requestCode()
            }
            login -> submitLogin()
            login_privacy_policy -> PrivacyActivity.start(mContext, 0)
            login_user_agreement -> PrivacyActivity.start(mContext, 1)
            login_policy -> {
                // isSelected is the flag both the code request and submitLogin check; the image
                // only mirrors it.
                login_policy_agree.isSelected = !login_policy_agree.isSelected
                if (login_policy_agree.isSelected) {
                    login_policy_agree.setImageResource(R.mipmap.code_select)
                } else {
                    login_policy_agree.setImageResource(R.mipmap.code_unselect)
                }
            }
            else -> return
        }
    }

    override fun onDestroy() {
        // Dropping the pending tick keeps the handler from touching views of a destroyed screen.
        timerHandler.stopTick()
        super.onDestroy()
    }

    /**
     * Inner class, so it reads codeSentTime and the activity's views.
     */
    inner class TimerHandler(looper: Looper) : Handler(looper) {
        fun startTick() {
            // The message id 257 must match the one removed in stopTick.
            sendEmptyMessageDelayed(257, 1000)
        }

        fun stopTick() {
            removeMessages(257)
        }

        override fun handleMessage(msg: Message) {
            // Elapsed time is taken from the clock, not from a tick count, so late messages do not
            // make the display drift; at 59.9 s t is 59 and the button shows "1s", and at 60.9 s
            // the countdown ends.
            val t = (System.currentTimeMillis() - codeSentTime) / 1000
            println("time=$t")
            if (t >= 60) {
                // Zero marks that no countdown is running, which init also checks.
                codeSentTime = 0L
                login_code_get.isEnabled = true
                login_code_get.text = "获取验证码"
            } else {
                login_code_get.text = "${60 - t}s后重新获取"
                startTick()
            }
        }
    }

}
