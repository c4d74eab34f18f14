package com.melrivel.pinyin.util

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.entity.AppUpdateModel
import com.melrivel.pinyin.entity.AppUpdateResp
import h.b
import rxhttp.wrapper.param.s
import update.UpdateAppUtils

object CheckVersionUtils {

    // 检查app版本
    fun checkAppVersion(event: (Int)->Unit={}) {
        // The caller's event gets the response code of every reply, but the update dialog opens
        // only on code 200.
        s.r("api/appIsRenew").apply {
            v("appid", "YOUR_APP_ID")
            // The version code is sent as a fixed 317.
            v("versionCode", 317)
            v("channel", App.getInstance().getString(R.string.app_channel))
        }.c(AppUpdateResp::class.java)
                .c(f.a.a.a.b.b.b())
                .f {
                    event.invoke(it.code)
                    if (it.code == 200) {
                        showUpdateDialog(it.obj)
                    }
                }

    }

    private fun showUpdateDialog(updateModel: AppUpdateModel) {
        val config = b()
        config.p(updateModel.isRenew == 1)
        config.o(true)
        UpdateAppUtils.c()
            .a(
                updateModel.apkUrl
            )
            .m("版本更新")
            .k(config)
            .l("更新版本：${updateModel.versionName}\n${updateModel.renewContent}")
            .j()
    }


}
