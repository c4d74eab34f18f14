/*
 * Talks to the app's backend through RxHttp form posts and handles each reply on the main thread.
 * loadSwitchSet caches the switch settings in switchData, and getPayReferer reads the pay referer
 * from that cache. checkUserVip compares the server's membership flag with the local one and logs
 * the user out when they disagree or when the server answers -1.
 */
package com.melrivel.pinyin.util

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.entity.SwitchSetData
import com.melrivel.pinyin.entity.SwitchSetModel
import com.melrivel.pinyin.loginAndVip.model.ApiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

object AppConfigUtils {
    /**
     * Returns the object itself, so callers can use either AppConfigUtils.getInstance() or the
     * object directly.
     */
    fun getInstance() = this

    /**
     * Stays null until a load returns code 200. A later non-200 reply keeps the earlier value.
     */
    private var switchData: SwitchSetData? = null

    //加载开关配置
    @JvmStatic
    fun loadSwitchSet() {
        RxHttp.postForm("api/switch/getSwitchValueByParam")
            .apply {
                add("appid", "YOUR_APP_ID")
                add("channel", App.getInstance().getString(R.string.app_channel))
            }
            .asClass(SwitchSetModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onSwitchSetLoaded(it)
            }
    }


    private fun onSwitchSetLoaded(switchset: SwitchSetModel) {
        if (switchset.code == 200) {
            switchData = switchset.data
        }
    }


    //检查用户是否是vip
    @JvmStatic
    fun checkUserVip() {
        RxHttp.postForm("api/userIsVip").apply {
            add("appid", "YOUR_APP_ID")
            add("userId", UserManager.getInstance().getUserId())
        }.asClass(ApiModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onUserVipLoaded(it)
            }
    }

    private fun onUserVipLoaded(api: ApiModel) {
        if (api.code == 200) {
            val vip = api.obj
            // Example: local member but server isVip 0 leads to logout, and so does local
            // non-member with server isVip 1. Matching flags, or any other server value, leave the
            // session as it is.
            if ((UserManager.getInstance().isVip() && vip.isVip == 0) || (!UserManager.getInstance().isVip() && vip.isVip == 1)) {
                UserManager.getInstance().logout()
            }

        } else if (api.code == -1) {
            UserManager.getInstance().logout()
        }
    }


    //获取支付配置  Referer
    fun getPayReferer(): String {
        // Gives an empty string until the switch settings have loaded successfully.
        return switchData?.payReferer ?: ""
    }

}
