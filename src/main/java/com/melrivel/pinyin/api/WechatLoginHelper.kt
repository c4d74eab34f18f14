package com.melrivel.pinyin.api

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat log-in: asks WeChat for an auth code; the answer comes back through wxapi.WXEntryActivity.
 */
class WechatLoginHelper private constructor(val api: IWXAPI) {

    interface LoginListener {
        fun onSuccess(code: String)
        fun onCancel()
        fun onFailure()
    }

    private var listener: LoginListener? = null

    /** Keeps the listener and sends the auth request; a request WeChat does not take fails at once. */
    fun setLoginListener(listener: LoginListener) {
        this.listener = listener
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pinyin_login"
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            onResp(null)
        }
    }

    /** Called by WXEntryActivity with WeChat's answer. */
    fun onResp(resp: BaseResp?) {
        val l = listener ?: return
        listener = null
        when {
            resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK -> l.onSuccess(resp.code)
            resp?.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> l.onCancel()
            else -> l.onFailure()
        }
    }

    companion object {
        private var instance: WechatLoginHelper? = null

        @JvmStatic
        fun init(activity: Activity, appId: String) {
            val api = WXAPIFactory.createWXAPI(activity.applicationContext, appId, false)
            api.registerApp(appId)
            instance = WechatLoginHelper(api)
        }

        @JvmStatic
        fun getInstance(): WechatLoginHelper = instance!!
    }
}
