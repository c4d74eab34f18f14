package com.melrivel.pinyin.api

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.loginAndVip.model.AdConfigModel
import rxhttp.wrapper.param.RxHttp

/**
 * The app's settings: service keys, the address of its own server, and values that server sends
 * at launch. Java reads the fields and calls the functions as statics.
 */
object AppConfig {

    /**
     * Shared with the app's server: the AES-128 key of ParamEncryptor (its UTF-8 bytes) and the
     * secret appended by SignUtils.
     */
    const val API_KEY = "mlv-pinyin-k3y16"

    /** Umeng app key, also sent to the server as appid; LauncherActivity takes the server's umengId. */
    @JvmField
    @Volatile
    var umengKey = "YOUR_UMENG_KEY"

    /** The same value as umengKey. */
    val UMENG_KEY: String
        get() = umengKey

    const val WeChatAppId = "YOUR_WECHAT_APP_ID"

    /** The same value as WeChatAppId. */
    const val wxAppId = WeChatAppId

    /** The WeChat AppSecret, for the oauth2 access_token request. */
    const val WeChatAppSecret = "YOUR_WECHAT_APP_SECRET"

    /** NetEase Yidun one-click login business id. */
    const val MobileBusinessId = "YOUR_BUSINESS_ID"

    /** Whether the customer-service QQ is fetched and shown. */
    @JvmField
    val qqServiceEnabled = true

    /** Customer-service QQ; empty until fetchServiceQq gets it. */
    @JvmField
    @Volatile
    var serviceQq = ""

    /** The same value as serviceQq. */
    val QQ: String
        get() = serviceQq

    /** Base address of the app's server (string setting server_url), always ending in "/". */
    @JvmStatic
    val serverUrl: String
        get() = App.getContext().getString(R.string.server_url).let { if (it.endsWith("/")) it else "$it/" }

    /** Endpoint of the app's object storage (Aliyun OSS): the app's server here. */
    @JvmStatic
    val ossEndpoint: String
        get() = serverUrl

    /** The storage bucket and its access keys. */
    const val OSS_BUCKET = "melrivel-pinyin"
    const val OSS_ACCESS_KEY_ID = "LTAIpinyinAppKey"
    const val OSS_ACCESS_KEY_SECRET = "pinyin-oss-secret-2024"

    /** Loads serviceQq: the "qq" entry of the server's config for this package; failures keep the old value. */
    @JvmStatic
    fun fetchServiceQq() {
        RxHttp.postForm("api/queryConfigByKey")
            .add("key", App.getContext().packageName)
            .asClass(AdConfigModel::class.java)
            .subscribe({ model ->
                val qq = model.obj?.get("qq")
                if (model.code == 200 && !qq.isNullOrEmpty()) serviceQq = qq
            }, { it.printStackTrace() })
    }

    /** Text for a Huawei account sign-in status code (ApiException.statusCode). */
    @JvmStatic
    fun getErrorMessage(code: Int): String = when (code) {
        2002 -> "应用尚未授权"
        2003 -> "调用参数不合法"
        2005 -> "网络错误，请检查网络后重试"
        2009 -> "华为帐号服务器异常"
        2012 -> "用户取消登录"
        2013 -> "正在登录中，请勿重复登录"
        2032 -> "未安装HMS Core"
        else -> "错误码：$code"
    }
}
