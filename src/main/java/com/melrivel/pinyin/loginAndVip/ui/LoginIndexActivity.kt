/*
 * Presents the login screen and runs five ways to sign in: Huawei account, WeChat, one-click
 * phone-number login, and hand-off to separate code and password screens. Huawei, WeChat and phone
 * login all end in registerAndLogin, which posts an identity to the backend's register endpoint
 * and falls back to loginByPassword when the backend answers code 1. On success it saves the user,
 * posts a login event on EventBus, may open the VIP page, and finishes. The phone path depends on
 * prefetchState, which an observer sets once the prefetch started in init reports back and which
 * resetLoginState returns to 0 before prefetching again.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.HashUtils
import com.melrivel.pinyin.api.QuickLoginManager
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.api.WechatLoginHelper
import com.melrivel.pinyin.base.BaseActivity
import com.melrivel.pinyin.entity.event.EventBusBean
import com.melrivel.pinyin.entity.event.EventTagConfig
import com.melrivel.pinyin.loginAndVip.model.ApiModel
import com.melrivel.pinyin.loginAndVip.model.MobileLoginCheckModel
import com.melrivel.pinyin.loginAndVip.wechatpay.WechatLoginModel
import com.melrivel.pinyin.loginAndVip.wechatpay.WechatUserInfo
import com.rxjava.rxlife.RxLife
import com.sdk.Unicorn.base.module.manager.SDKManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

class LoginIndexActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_index
    }

    //是否是从购买vip页面过来的

    private var isBuy = false
    /**
     * Only onMobileLoginClick reads this, and any value other than 0, 1 or 2 makes that click do
     * nothing; the observer in init writes 1 or 2 and resetLoginState writes 0.
     */
    private var prefetchState = 0 // 0=预取中，1=成功，2=失败
    /**
     * Created in init through registerForActivityResult, because androidx only allows registration
     * before the activity is started; clicks later only call launch.
     */
    private lateinit var huaweiLoginLauncher: ActivityResultLauncher<Intent>
    /**
     * The callback finishes this screen only on RESULT_OK, so a successful code or password login
     * also closes the index, while a cancelled one leaves it open.
     */
    private lateinit var otherLoginLauncher: ActivityResultLauncher<Intent>

    override fun init() {
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }

        // Defaults to false when the extra is absent, so a plain launch never redirects to the VIP
        // page after login.
        isBuy = intent.getBooleanExtra("isBuy", false)


        //华为
        findViewById<QMUIAlphaImageButton>(R.id.login_huawei).apply {
            // The button shows only when the market_niu string equals "huawei" and the device is a
            // Huawei one; INVISIBLE keeps its layout space, unlike the WeChat button, which
            // becomes GONE.
            visibility = if (getString(R.string.market_niu) == "huawei" && com.qmuiteam.qmui.util.QMUIDeviceHelper.isHuawei()) View.VISIBLE else View.INVISIBLE
        }

        // Receives the result of the interactive sign-in that startHuaweiLogin launches after
        // silent sign-in fails; a result without data returns with no tip.
        huaweiLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data == null) return@registerForActivityResult
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(result.data)
            if (authAccountTask.isSuccessful) {
                loginWithHuaweiAccount(authAccountTask.result)
            } else {
                // The failure exception is cast to ApiException so its statusCode can be turned
                // into text by AppConfig.getErrorMessage.
                val e = authAccountTask.exception as ApiException
                showFailureTip("华为账号登录失败\n${AppConfig.getErrorMessage(e.statusCode)}")
            }
        }

        val wxAppId = AppConfig.WeChatAppId
        // With no app id the WeChat button is removed, so startWechatLogin cannot be reached from
        // the screen.
        if (wxAppId.isEmpty()) {
            findViewById<QMUIAlphaImageButton>(R.id.login_wechat).visibility = View.GONE
        } else {
            WXAPIFactory.createWXAPI(this, wxAppId, false).registerApp(wxAppId)
        }

        //预获取手机号信息
        QuickLoginManager.getInstance().loginLiveData.observe(this) { result ->
            if (result == null) return@observe
            // Any non-null result settles the state: a successful prefetch gives 1 and anything
            // else gives 2, which onMobileLoginClick then uses to pick its branch.
            prefetchState = if (result.isPrefetchResult) 1 else 2
        }
        // The prefetch starts as soon as the screen opens, so the number is usually ready before
        // the user taps; until the observer fires, prefetchState stays 0.
        QuickLoginManager.getInstance().prefetchMobileNumber()

        otherLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * Finds the clicked button by comparing identity with each findViewById result. The code and
     * password entries skip the privacy check and only forward isBuy.
     */
    fun loginIndexBtnClick(v: View) {
        when (v) {
            findViewById<QMUIAlphaImageButton>(R.id.login_huawei) -> startHuaweiLogin()
            findViewById<QMUIAlphaImageButton>(R.id.login_wechat) -> startWechatLogin()
            findViewById<QMUIAlphaImageButton>(R.id.login_mobile) -> onMobileLoginClick()
            findViewById<QMUIAlphaImageButton>(R.id.login_code) -> {
                val intent = Intent(mContext, LoginCodeActivity::class.java)
                intent.putExtra("isBuy", isBuy)
                otherLoginLauncher.launch(intent)
            }
            findViewById<QMUIAlphaImageButton>(R.id.login_psw) -> {
                val intent = Intent(mContext, LoginPasswordActivity::class.java)
                intent.putExtra("isBuy", isBuy)
                otherLoginLauncher.launch(intent)
            }

            findViewById<TextView>(R.id.login_privacy_policy) -> PrivacyActivity.start(mContext, 0)
            findViewById<TextView>(R.id.login_user_agreement) -> PrivacyActivity.start(mContext, 1)
            // The selected flag toggled here is the gate that startHuaweiLogin, startWechatLogin
            // and onMobileLoginClick check before doing anything.
            findViewById<LinearLayout>(R.id.login_policy) -> {
                // 切换隐私协议选中状态
                val check = findViewById<ImageView>(R.id.login_policy_agree)
                check.isSelected = !check.isSelected
                if (check.isSelected){
                    check.setImageResource(R.drawable.ic_checked)
                }else{
                    check.setImageResource(R.drawable.ic_unchecked)
                }
            }
        }
    }

    /**
     * 一键登录
     */
    private fun onMobileLoginClick() {

        val check = findViewById<ImageView>(R.id.login_policy_agree)
        // Phone login is refused until the privacy row is selected; nothing is queued, so the user
        // must tap again.
        if (!check.isSelected){
            showFailureTip("请阅读并同意隐私政策和用户协议")
            return
        }

        // 先判断预取手机号码的状态
        when (prefetchState) {
            // Prefetch is still running, so the tap only shows a wait message and does not retry
            // later on its own.
            0 -> showFailureTip("正在获取本机号码, 请稍后")
            1 -> {
                showLoading("正在登录")
                startOneClickLogin()
            }
            // Shows the SDK's message, or a default when it is empty, then resetLoginState starts
            // a fresh prefetch so a later tap can succeed.
            2 -> {
                val model = QuickLoginManager.getInstance().getMobileLoginModel()
                showFailureTip(model.msg.takeIf { it.isNotEmpty() } ?: "获取本机号码失败\n请检查移动数据是否开启")
                resetLoginState()
            }
        }
    }

    /**
     * 开启一键登录
     */
    private fun startOneClickLogin() {
        // The cancel and error callbacks dismiss the loading dialog here. On success it stays
        // visible until verifyOneClickToken or registerAndLogin finishes.
        QuickLoginManager.getInstance().startOnePass(object : QuickLoginTokenListener {
            override fun onCancelGetToken() {
                dismissLoading()
                // Cancelling does not reset the state, so prefetchState stays 1 and the next tap
                // goes straight back to startOneClickLogin.
                showFailureTip("取消本机号码一键登录")
            }

            override fun onGetTokenError(YDToken: String, msg: String) {
                println("MobileLogin: onGetTokenError: $msg")
                dismissLoading()
                QuickLoginManager.getInstance().quitLoginActivity()
                showFailureTip(msg.takeIf { it.isNotEmpty() } ?: "登陆失败")
                resetLoginState()
            }

            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                println("MobileLogin: onGetTokenSuccess")
                // On success the SDK's auth page is closed and its connection released before the
                // token is checked with the server.
                QuickLoginManager.getInstance().quitLoginActivity()
                SDKManager.releaseConnect(App.getInstance())
                verifyOneClickToken(YDToken, accessCode)
            }
        })
    }

    /**
     * 重置登录相关状态
     */
    private fun resetLoginState() {
        // The state is set back to 0 first, so taps during the new prefetch get the wait message
        // instead of using stale data; the cache is then cleared before prefetching again.
        prefetchState = 0
        SDKManager.releaseConnect(App.getInstance())
        QuickLoginManager.getInstance().clearLoginCache()
        QuickLoginManager.getInstance().prefetchMobileNumber()
    }

    /**
     * 微信登录
     */
    private fun startWechatLogin() {
        val check = findViewById<ImageView>(R.id.login_policy_agree)
        if (!check.isSelected){
            showFailureTip("请阅读并同意隐私政策和用户协议")
            return
        }
        // Loading is shown before authorization. onSuccess passes the code on, while onCancel and
        // onFailure only show a tip.
        showLoading("正在登录")
        WechatLoginHelper.init(this, AppConfig.WeChatAppId)
        WechatLoginHelper.getInstance().setLoginListener(object : WechatLoginHelper.LoginListener {
            override fun onSuccess(code: String) {
                requestWechatAccessToken(code)
            }
            override fun onCancel() {
                showFailureTip("用户取消")
            }
            override fun onFailure() {
                showFailureTip("微信登录失败")
            }
        })
    }

    /**
     * 开始获取access token
     */
    private fun requestWechatAccessToken(code: String) {
        // Exchanges the authorization code, together with the app id and secret, for an openid and
        // access token at the WeChat OAuth endpoint.
        val url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                AppConfig.WeChatAppId, AppConfig.WeChatAppSecret, code)
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity, so the callbacks can touch views directly.
        RxHttp
            .get(url)
            .asClass(WechatLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ loginModel ->
                val openid = loginModel.openid
                val accessToken = loginModel.access_token
                requestWechatUserInfo(openid, accessToken)
            }, {
                dismissLoading()
                showFailureTip("微信登录失败，请重试")
            })
    }

    /**
     * 请求微信用户信息
     */
    private fun requestWechatUserInfo(openid: String, accessToken: String) {
        val url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN", accessToken, openid)
        RxHttp
            .get(url)
            .asClass(WechatUserInfo::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ wechatUserInfo ->
                if (wechatUserInfo.errcode.isNullOrEmpty()) {
                    registerAndLogin(wechatUserInfo.nickname, wechatUserInfo.openid, wechatUserInfo.openid, "2")
                } else {
                    dismissLoading()
                    showFailureTip("微信登录失败，请重试")
                }
            }, {
                dismissLoading()
                showFailureTip("微信登录失败，请重试")
            })
    }

    /**
     * 校验一键登录token
     */
    private fun verifyOneClickToken(token: String, accessCode: String) {
        // All request fields go into one map, so the signature below covers exactly what addAll
        // sends, and the signature field itself is outside the signed set.
        val params: MutableMap<String, String> = HashMap()
        params["token"] = token
        params["accessToken"] = accessCode
        params["secretId"] = "YOUR_SECRET_ID"
        params["businessId"] = AppConfig.MobileBusinessId
        // 选择的validate校验接口版本
        params["version"] = "v1"
        // 设置请求时间戳
        params["timestamp"] = System.currentTimeMillis().toString()
        // 随机字符串
        val nonce = UUID.randomUUID().toString()
        // A UUID string has 36 characters; removing its four dashes leaves a 32-character hex
        // nonce.
        params["nonce"] = nonce.replace("-", "")
        // 请将YOUR_SDK_SECRET_KEY保存在业务后端，切勿明文存放在客户端，可能会引起安全隐患和带来不必要的损失
        val secretKey = "YOUR_SDK_SECRET_KEY"
        // 调用post接口进行校验
        RxHttp
            .postForm("https://ye.dun.163.com/v1/oneclick/check")
            .addAll(params)
            .add("signature", HashUtils.signParams(secretKey, params))
            .asClass(MobileLoginCheckModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ model ->
                if (model.code == 200) {
                    // The verified phone number is passed as nickname, username and password, with
                    // loginType "5".
                    val phone = model.data.phone
                    registerAndLogin(phone, phone, phone, "5")
                } else {
                    dismissLoading()
                    // A rejected token also resets the prefetch, so the next phone tap starts from
                    // a fresh number lookup.
                    resetLoginState()
                    println("${model.code}, ${model.msg}")
                    showFailureTip("登录失败，请重试")
                }
            }, { throwable ->
                dismissLoading()
                resetLoginState()
                showFailureTip("网络异常，请重试！")
            })
    }

    /**
     * 华为账号登录
     */
    private fun startHuaweiLogin() {

        val check = findViewById<ImageView>(R.id.login_policy_agree)
        if (!check.isSelected){
            showFailureTip("请阅读并同意隐私政策和用户协议")
            return
        }

        //カスタマイズ配置項目を初期化する
        val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        // The sign-in service is built from the default auth request params.
        val service = AccountAuthManager.getService(this, authParams.createParams())
        //サイレントログインを先に行う
        val task = service.silentSignIn()
        task.addOnSuccessListener { authAccount ->
            // サイレントログイン成功
            loginWithHuaweiAccount(authAccount)
        }
        // An ApiException falls back to the full-screen interactive sign-in through
        // huaweiLoginLauncher; any other failure only shows a tip.
        task.addOnFailureListener {
            // サイレントログイン失敗時は通常ログインにフォールバック
            if (it is ApiException) {
                // 通常ログイン
                val signInIntent = service.signInIntent
                signInIntent.putExtra("intent.extra.isfullscreen", true)
                huaweiLoginLauncher.launch(signInIntent)
            } else {
                showFailureTip("华为账号登录失败")
            }
        }
    }

    /**
     * 华为登录成功
     * @param account AuthAccount
     */
    private fun loginWithHuaweiAccount(account: AuthAccount) {
        showLoading("正在登录")
        // Loading shown here is dismissed by registerAndLogin or loginByPassword. The Huawei
        // openId serves as username and password, with loginType "4".
        registerAndLogin(account.displayName, account.openId, account.openId, "4")
    }

    /**
     * 注册登录
     * @param username String
     * @param password String
     * @param loginType String
     */
    private fun registerAndLogin(nickName: String, username: String, password: String, loginType: String) {

        // The password is sent as its MD5 hex digest, and the same digest is stored on the saved
        // user.
        val pwd = HashUtils.md5Hex(password)

        RxHttp
            .postForm("api/doRegisterOnNew")
            .add("appid", AppConfig.umengKey)
            .add("username", username)
            .add("pwd", pwd)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this@LoginIndexActivity))
            .subscribe({ model ->
                if (model.code == 200) {
                    dismissLoading()
                    // Posts the login event and clears the quick-login cache, then stores the
                    // returned user with the hashed password.
                    EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_WECHAT_LOGIN_SUCCESS))
                    QuickLoginManager.getInstance().clearLoginCache()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    val user = model.obj
                    user.password = pwd
                    UserManager.getInstance().saveUser(user)
                    // The VIP check runs after saveUser, so it sees the account just returned; the
                    // VIP page opens only when the screen came from a purchase and the user is not
                    // VIP.
                    if (isBuy && !UserManager.getInstance().isVip()) VipActivity.openVipPage(mContext, true)
                    finish()
                } else if (model.code == 1) {
                    loginByPassword(username, password, loginType)
                } else {
                    dismissLoading()
                    if (TextUtils.isEmpty(model.msg)) {
                        showFailureTip("网络异常，请重试！")
                    } else {
                        showFailureTip(model.msg)
                    }
                }
            }, {
                dismissLoading()
                showFailureTip("网络异常，请重试！")
            })
    }

    /**
     * Sends the same fields as registerAndLogin without nickName, and dismisses loading before
     * checking the code, so the dialog closes on every outcome.
     */
    private fun loginByPassword(username: String, password: String, loginType: String) {

        // registerAndLogin passes the raw password and it is hashed here, so both requests send
        // the same digest for the same input.
        val pwd = HashUtils.md5Hex(password)

        RxHttp
            .postForm("api/doLoginOnNew")
            .add("appid", AppConfig.umengKey)
            .add("username", username)
            .add("pwd", pwd)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this@LoginIndexActivity))
            .subscribe({ model ->
                dismissLoading()
                if (model.code == 200) {
                    EventBus.getDefault()
                        .post(EventBusBean(EventTagConfig.TAG_WECHAT_LOGIN_SUCCESS))
                    QuickLoginManager.getInstance().clearLoginCache()
                    val toast = Toast.makeText(this@LoginIndexActivity, "登录成功", Toast.LENGTH_SHORT)
                    toast.show()
                    val user = model.obj
                    user.password = pwd
                    UserManager.getInstance().saveUser( user)
                    if (isBuy && !UserManager.getInstance().isVip())
                        VipActivity.openVipPage(mContext, true)
                    finish()
                } else {
                    if (TextUtils.isEmpty(model.msg)) {
                        showFailureTip("网络异常，请重试！")
                    } else {
                        showFailureTip(model.msg)
                    }
                }
            }, {
                dismissLoading()
                showFailureTip("登录失败")
            })
    }

    /**
     * All three entry points go through start, where a null context launches nothing because of
     * the safe call, and the isBuy extra it adds is the one init reads.
     */
    companion object {
        /**
         * @param isBuy true-购买VIP
         */
        @JvmStatic
        fun start(context: Context?, isBuy: Boolean) {
            context?.startActivity<LoginIndexActivity>("isBuy" to isBuy)
        }

        fun open(context: Context?, isBuy: Boolean) = start(context, isBuy)

        @JvmStatic
        fun startFromContext(context: Context, isBuy: Boolean) = start(context, isBuy)
    }
}
