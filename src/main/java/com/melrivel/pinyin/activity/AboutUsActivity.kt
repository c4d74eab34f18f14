/*
 * Shows the about screen: a top bar with a back button and the app version, plus the QQ
 * customer-service number and working-hours text only when AppConfig.qqServiceEnabled is true.
 */
package com.melrivel.pinyin.activity

import android.annotation.SuppressLint
import android.view.View
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    private fun goBack(view:View) {
        onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { goBack(it) }
        tv_app_version.text = "V3.1.7"

        if (AppConfig.qqServiceEnabled) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: ${AppConfig.serviceQq}"
            tv_service_des.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            // GONE rather than INVISIBLE, so the hidden service views take no layout space.
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }

    }

    override fun getLayoutId() = R.layout.activity_about_us
}
