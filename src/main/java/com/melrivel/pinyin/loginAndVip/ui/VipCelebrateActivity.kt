/*
 * Shows a membership purchase page with a seven-day countdown that keeps running across visits and
 * restarts when it ends. The countdown's start time is stored in the "VipCelebrate" preferences.
 * init works out the time left from that stored start and starts a main-thread handler that ticks
 * once a second until onDestroy clears it. showVipGoods fills a horizontal plan list and
 * preselects the flagged plan. vipBtnClick routes the page's taps, and the open button goes to
 * submitOrder only once the purchase-notice box is ticked, asking through a dialog first if it is
 * not.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.melrivel.pinyin.R
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.adapter.VipAdapter
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.base.BasePayActivity
import com.melrivel.pinyin.dialog.VipBuyKnowDialog
import com.melrivel.pinyin.loginAndVip.model.VipGoodsModel
import com.melrivel.pinyin.util.ClickFilter
import com.melrivel.pinyin.util.SpHelper
import com.melrivel.pinyin.util.getViewClickTime
import com.melrivel.pinyin.util.setViewClickTime
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class VipCelebrateActivity : BasePayActivity() {
    /**
     * Message 101 drives the countdown: each tick takes one second off remainingMillis, redraws
     * the title and posts the next tick. Because the first tick from init also subtracts, the
     * first value shown is one second below the computed remainder.
     */
    private val countdownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 101) {
                remainingMillis -= 1000
                if (remainingMillis < 0) remainingMillis = 0
                var days = ""
                // Example: at 90,061,000 ms the day part is "1天" and the remaining 3,661,000 ms go
                // to formatDuration. At exactly 86,400,000 ms no day part is shown, because the
                // test is strictly greater.
                if (remainingMillis > 86400000) {
                    days = "${remainingMillis / 86400000}天"
                }
                // 不足一天的剩余毫秒数
                val restHour = remainingMillis % 86400000
                var time = MediaUtils.formatDuration(restHour, true)
                findViewById<TextView>(R.id.tv_title).text = "周年庆倒计时：$days$time"

                // When the countdown reaches zero it restarts at the full seven days and stores
                // now as the new start, so the next init agrees with it.
                if (remainingMillis <= 0) {
                    remainingMillis = totalMillis
                    mSpUtils.putLong("activity_time", System.currentTimeMillis())
                }
                sendEmptyMessageDelayed(101, 1000)
            }
        }
    }

    private lateinit var mSpUtils: SpHelper
    private var remainingMillis = 0L

    private fun checkAndSubmitOrder() {
        // Ticking the box here means later taps on the open button call submitOrder directly,
        // without the dialog.
        findViewById<CheckBox>(R.id.qtv_buy_know_check).isChecked = true
        submitOrder()
    }

    private fun submitOrder() {
        // Members are stopped before any payment path or pay type is set.
        if (UserManager.getInstance().isVip()) {
            showFailureTip("您已经是会员了")
            return
        }
        // Only the WeChat radio is read: if it is not checked, the Alipay path is taken.
        val way = findViewById<RadioButton>(R.id.rb_pay_way_wechat).isChecked
        if (way) {
            setPayType("wxpay")
            // Native WeChat pay needs both the server switch set to 1 and a WeChat app id.
            // Otherwise the same plan goes to the H5 payment flow.
            if (wechatPayEnabled == 1 && AppConfig.WeChatAppId.isNotEmpty()) {
                payWithWechat(mAdapter.checkData())
            } else {
                startH5Pay(mAdapter.checkData())
            }
        } else {
            setPayType("alipay")
            if (aliPayEnabled == 1 && "YOUR_ALIPAY_APP_ID".isNotEmpty()) {
                payWithAliPay(mAdapter.checkData())
            } else {
                startH5Pay(mAdapter.checkData())
            }
        }
    }

    private fun onVipItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (ClickFilter.isFastClick()) return
        // The price on the button is refreshed only when updateCheckPosition returns true.
        if (mAdapter.updateCheckPosition(position)) {
            val vip = mAdapter.checkData()
            updatePriceText(vip)
        }
    }

    private fun updatePriceText(vip: VipGoodsModel) {
        val qtvOpen = findViewById<QMUIAlphaTextView>(R.id.qtv_open)
        qtvOpen.text = "${vip.productPrice}元开通${vip.name}"
    }

    /**
     * 7 days = 604,800,000 ms, the length of one countdown cycle.
     */
    private val totalMillis = 1000 * 60 * 60 * 24 * 7L
    override fun showVipGoods(vipList: MutableList<VipGoodsModel>) {
        mAdapter = VipAdapter(R.layout.layout_vip_celebrate_item)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onVipItemClick(
                adapter,
                view,
                position
            )
        }
        findViewById<RecyclerView>(R.id.recycler_vip).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_vip).itemAnimator as
                SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_vip).adapter = mAdapter
        mAdapter.setNewInstance(vipList)
        // Each plan flagged "1" is selected in turn, so if several are flagged, the last one's
        // price ends up on the button.
        for ((index, item) in vipList.withIndex()) {
            if ("1" == item.isSelect) {
                mAdapter.updateCheckPosition(index)
                updatePriceText(item)
            }
        }
    }

    override fun init() {
        super.init()
        mSpUtils = SpHelper(context, "VipCelebrate")
        // 周年庆活动时间
        val lastTime = mSpUtils.getLong("activity_time", 0)
        val currentTime = System.currentTimeMillis()
        val time = currentTime - lastTime
        // With no stored start, lastTime is 0 and the gap exceeds seven days, so a new cycle
        // starts now. Example: a start stored two days ago leaves 432,000,000 ms, about five days.
        if (time >= totalMillis) {
            remainingMillis = totalMillis
            mSpUtils.putLong("activity_time", currentTime)
        } else {
            remainingMillis = totalMillis - time
        }
        countdownHandler.sendEmptyMessage(101)

        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // 200ms 内的重复点击忽略
        ivClose.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // Taps within 200 ms of the last accepted tap are dropped. The time is recorded only
            // when a tap is accepted.
            if (clickTime - ivClose.getViewClickTime() > 200 || ivClose is Checkable) {
                ivClose.setViewClickTime(clickTime)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Stops the countdown, so the handler no longer holds or updates the closed page.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun vipBtnClick(view: View) {
        // Views are told apart by comparing them with findViewById lookups. A view with none of
        // these ids does nothing.
        if (view == findViewById<View>(R.id.v_mask)) {
            finish()
        } else if (view == findViewById<QMUIAlphaTextView>(R.id.qtv_look_privilege)) {
            startActivity<PrivilegeDetailsActivity>()
        } else if (view == findViewById<TextView>(R.id.tv_pay_way_wechat)) {
            findViewById<RadioButton>(R.id.rb_pay_way_wechat).isChecked = true
        } else if (view == findViewById<TextView>(R.id.tv_pay_way_ali)) {
            findViewById<RadioButton>(R.id.rb_pay_way_ali).isChecked = true
        } else if (view == findViewById<QMUIAlphaTextView>(R.id.qtv_open)) {
            // 已勾选过开通会员须知
            if (findViewById<CheckBox>(R.id.qtv_buy_know_check).isChecked) {
                submitOrder()
            } else {
                val dialog = VipBuyKnowDialog(context)
                dialog.setListener { checkAndSubmitOrder() }
                dialog.show()
            }
        } else if (view == findViewById<QMUIAlphaTextView>(R.id.qtv_buy_know)) {
            PrivacyActivity.start(this, 2)
        }
    }

    override fun getLayoutId() = R.layout.layout_vip_celebrate
}
