/*
 * Builds a settings list whose rows are string resource ids and sends taps on those ids to
 * account, about, feedback chat, protocol, privacy, report and ad-personalization actions. A
 * main-thread handler polls the chat unread count alongside this. Its loop starts at the end of
 * init and re-arms itself every three seconds for the activity's whole life. The feedback row sets
 * the shared reported flag, which gates the actual unread query. onDestroy clears the handler
 * queue, which is the only thing that ends the loop.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.ad.AdSdkManager
import com.melrivel.pinyin.activity.AboutUsActivity
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.adapter.LoginSettingAdapter
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.kefu.KfChatHelper

class SettingActivity : AdActivity() {

    private lateinit var adapter: LoginSettingAdapter
    /**
     * Becomes true only after a logged-in user opens the feedback chat and is never reset, so
     * unread queries continue until the page is destroyed.
     */
    private var reported = false

    // Polls the unread message count every 3 seconds once the chat has been opened
    private val unreadPollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The isInitialized check stops a message that runs before init assigns the adapter
            // from throwing UninitializedPropertyAccessException.
            if (reported && ::adapter.isInitialized) {
                KfChatHelper.getInstance().getUnreadCount { count ->
                    adapter.updateMsgNum(count)
                }
            }
            // Rescheduling happens even when no query ran, so the loop keeps ticking until its
            // messages are removed.
            scheduleCheck()
        }

        // Init can call this because the private property keeps the anonymous object's type, which
        // exposes this function.
        fun scheduleCheck() {
            sendEmptyMessageDelayed(258, 3000)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun init() {
        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }

        val items = ArrayList<Int>().apply {
            add(R.string.login_my_account)
            add(R.string.login_about_us)
            add(R.string.login_fk_and_jy)
            add(R.string.login_use_protocol)
            add(R.string.login_privacy_policy)
            add(R.string.login_jb)
        }

        // The ad-personalization row is a seventh row, added only when the notice state is on. Its
        // label mirrors the current setting, so an open notice shows login_advertisement.
        val noticeState = AdSdkManager.opNoticeState()
        if (noticeState) {
            if (AdSdkManager.isAdNoticeOpen()) {
                items.add(R.string.login_advertisement)
            } else {
                items.add(R.string.login_not_advertisement)
            }
        }

        adapter = LoginSettingAdapter(items)
        // Rows are matched by their resource id, not by position, so the order of the list can
        // change without touching this dispatch.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            when (item) {
                R.string.login_about_us -> {
                    startActivity(Intent(this, AboutUsActivity::class.java))
                }

                R.string.login_fk_and_jy -> {
                    if (UserManager.getInstance().isLogin()) {
                        KfChatHelper.getInstance().initChat()
                        reported = true
                    } else {
                        LoginIndexActivity.open(mActivity, false)
                    }
                }

                R.string.login_use_protocol -> {
                    PrivacyActivity.start(mActivity, 1)
                }

                R.string.login_privacy_policy -> {
                    PrivacyActivity.start(mActivity, 0)
                }

                R.string.login_jb -> {
                    showSuccessTip("举报成功")
                }

                // Toggles from the live setting rather than from the row label and rewrites that
                // row in place. A tap while the notice is open turns personalization off and
                // relabels the row login_not_advertisement.
                R.string.login_advertisement, R.string.login_not_advertisement -> {
                    if (AdSdkManager.isAdNoticeOpen()) {
                        adapter.setData(position, R.string.login_not_advertisement)
                        AdSdkManager.setPersonalAdsEnabled(false)
                        Toast.makeText(this, "个性化推荐已关闭", Toast.LENGTH_SHORT).show()
                    } else {
                        adapter.setData(position, R.string.login_advertisement)
                        AdSdkManager.setPersonalAdsEnabled(true)
                        Toast.makeText(this, "个性化推荐已开启", Toast.LENGTH_SHORT).show()
                    }
                }

                R.string.login_my_account -> {
                    openAccountPage()
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_mine).apply {
            layoutManager = LinearLayoutManager(this@SettingActivity)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@SettingActivity.adapter
        }

        unreadPollHandler.scheduleCheck()
    }

    override fun onDestroy() {
        // Stops the polling, so the handler keeps neither the closed page nor the queries going.
        unreadPollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun openAccountPage() {
        if (UserManager.getInstance().isLogin()) {
            startActivity(Intent(this, UserActivity::class.java))
        } else {
            LoginIndexActivity.open(this, false)
        }
    }
}
