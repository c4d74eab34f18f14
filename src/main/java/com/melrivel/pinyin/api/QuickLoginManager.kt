/*
 * Wraps the quick-login SDK as one shared object. prefetchMobileNumber asks for the phone's
 * number, and both outcomes are written into one reused MobileLoginModel, which is then posted to
 * loginLiveData. startOnePass, quitLoginActivity and clearLoginCache pass straight through to the
 * SDK.
 */
package com.melrivel.pinyin.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrivel.pinyin.App
import com.melrivel.pinyin.loginAndVip.model.MobileLoginModel
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * One-click login with this phone's number through the NetEase quick-login SDK. The number is
 * fetched ahead; its result is published in loginLiveData.
 */
class QuickLoginManager private constructor() {

    /**
     * The SDK is set up with the business id when the manager is first built, so it is ready
     * before any prefetch or one-pass call.
     */
    private val quickLogin = QuickLogin.getInstance().apply { init(App.getContext(), AppConfig.MobileBusinessId) }
    private val mobileLoginModel = MobileLoginModel()
    /**
     * Every result posts the same model instance again, so observers should read its fields as
     * each value arrives.
     */
    private val liveData = MutableLiveData<MobileLoginModel?>()

    val loginLiveData: LiveData<MobileLoginModel?>
        get() = liveData

    fun getMobileLoginModel(): MobileLoginModel = mobileLoginModel

    fun prefetchMobileNumber() {
        quickLogin.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                publish(true, "", YDToken, mobileNumber)
            }

            // A failed prefetch still publishes its token and message, with an empty number and
            // isPrefetchResult false.
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                publish(false, msg, YDToken, "")
            }
        })
    }

    private fun publish(prefetched: Boolean, msg: String, token: String, mobile: String) {
        mobileLoginModel.isPrefetchResult = prefetched
        mobileLoginModel.msg = msg
        mobileLoginModel.token = token
        mobileLoginModel.mobile = mobile
        // Assigning value is LiveData's setValue, which must run on the main thread.
        liveData.value = mobileLoginModel
    }

    fun startOnePass(listener: QuickLoginTokenListener) = quickLogin.onePass(listener)

    fun quitLoginActivity() = quickLogin.quitActivity()

    fun clearLoginCache() = quickLogin.clearScripCache(App.getContext())

    companion object {
        private var instance: QuickLoginManager? = null

        // Built on the first call and then kept for the rest of the process.
        @JvmStatic
        fun getInstance(): QuickLoginManager = instance ?: QuickLoginManager().also { instance = it }
    }
}
