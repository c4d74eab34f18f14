/*
 * Sends the app's version code and channel to the backend and, when the reply is 200, shows an
 * update dialog built from the returned model. The caller's callback receives every reply code
 * before any dialog is shown, and the default callback ignores it.
 */
package com.melrivel.pinyin.util

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.entity.AppUpdateModel
import com.melrivel.pinyin.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

object CheckVersionUtils {

    // 检查app版本
    fun checkAppVersion(event: (Int)->Unit={}) {
        RxHttp.postForm("api/appIsRenew").apply {
            add("appid", "YOUR_APP_ID")
            add("versionCode", 317)
            add("channel", App.getInstance().getString(R.string.app_channel))
        }.asClass(AppUpdateResp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs for every reply, including non-200 ones, so callers can react whether
                    // or not an update is offered.
                    event.invoke(it.code)
                    if (it.code == 200) {
                        showUpdateDialog(it.obj)
                    }
                }

    }

    private fun showUpdateDialog(updateModel: AppUpdateModel) {
        val config = UpdateConfig()
        // An isRenew of 1 makes the update forced. Any other value leaves it optional.
        config.setForce(updateModel.isRenew == 1)
        config.setDebug(true)
        UpdateAppUtils.getInstance()
            .apkUrl(
                updateModel.apkUrl
            )
            .updateTitle("版本更新")
            .updateConfig(config)
            .updateContent("更新版本：${updateModel.versionName}\n${updateModel.renewContent}")
            .update()
    }


}
