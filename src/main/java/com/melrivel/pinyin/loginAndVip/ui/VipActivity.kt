/*
 * Presents VIP goods for purchase on top of BasePayActivity, which supplies the adapter field, pay
 * type, enable flags and pay methods used here. showVipGoods, an override of the base, receives
 * the goods list, builds the selectable list and sets the open button's price text. The pay button
 * needs the purchase-notice box to be checked, either directly or through a dialog that checks it.
 * startPay then picks WeChat or Alipay from the radio buttons and falls back to H5 pay when native
 * pay is off. The companion routes callers to login, this page or VipCelebrateActivity.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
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

@SuppressLint("SetTextI18n")
class VipActivity : BasePayActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun init() {
        super.init()
        findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.app_name) + "——学拼音快人一步"
        // The close icon finishes the page through ThrottledClickListener, so taps within 200 ms
        // of the last accepted one are ignored.
        findViewById<View>(R.id.ivClose)
            .setOnClickListener(ThrottledClickListener(findViewById(R.id.ivClose), 200, this))
    }

    fun vipBtnClick(view: View) {
        when (view) {
            findViewById<View>(R.id.v_mask) -> {
                finish()
            }

            findViewById<View>(R.id.qtv_look_privilege) -> {
                // 查看特权
                startActivity(Intent(this, PrivilegeDetailsActivity::class.java))
            }

            findViewById<View>(R.id.tv_pay_way_wechat) -> {
                // 微信
                findViewById<RadioButton>(R.id.rb_pay_way_wechat).isChecked = true
            }

            findViewById<View>(R.id.tv_pay_way_ali) -> {
                // 支付宝
                findViewById<RadioButton>(R.id.rb_pay_way_ali).isChecked = true
            }

            findViewById<View>(R.id.qtv_open) -> {
                // 支付
                if (findViewById<CheckBox>(R.id.qtv_buy_know_check).isChecked) {
                    startPay()
                } else {
                    // Without the check, the dialog's listener ticks the box before paying, so
                    // later taps go straight to startPay.
                    VipBuyKnowDialog(mActivity)
                        .setListener { agreeAndPay() }
                        .show()
                }
            }

            findViewById<View>(R.id.qtv_buy_know) -> {
                PrivacyActivity.start(this, 2)
            }
        }
    }

    private fun agreeAndPay() {
        findViewById<CheckBox>(R.id.qtv_buy_know_check).isChecked = true
        startPay()
    }

    override fun showVipGoods(vipList: MutableList<VipGoodsModel>) {
        // A fresh adapter replaces mAdapter on every call, so startPay always reads the selection
        // from the latest list.
        mAdapter = VipAdapter()
        mAdapter.setOnItemClickListener { _, _, i ->
            // 防抖
            if (ClickFilter.isFastClick()) return@setOnItemClickListener
            // updateCheckPosition returns whether the selection changed, and only then is the
            // button text refreshed.
            if (mAdapter.updateCheckPosition(i)) {
                showOpenPrice(mAdapter.checkData())
            }
        }
        findViewById<RecyclerView>(R.id.recycler_vip).apply {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        mAdapter.setNewInstance(vipList)

        // Each item flagged isSelect "1" is checked in turn, so with several flagged items the
        // button text ends on the last one. With none, the button keeps the layout's text.
        vipList.forEachIndexed { index, vipGoodsModel ->
            if ("1" == vipGoodsModel.isSelect) {
                mAdapter.updateCheckPosition(index)
                showOpenPrice(vipGoodsModel)
            }
        }
    }

    private fun showOpenPrice(vipGoodsModel: VipGoodsModel) {
        findViewById<QMUIAlphaTextView>(R.id.qtv_open).text =
            "${vipGoodsModel.productPrice}元开通${vipGoodsModel.name}"
    }

    private fun startPay() {
        // Members are refused before any pay type is set.
        if (UserManager.getInstance().isVip) {
            showFailureTip("您已经是会员了")
            return
        }
        if (findViewById<RadioButton>(R.id.rb_pay_way_wechat).isChecked) {
            payType = "wxpay"
            // Native WeChat pay needs the flag to equal 1 and a non-empty WeChat app id. Otherwise
            // the selected goods go to H5 pay, with payType still set to wxpay.
            if (wechatPayEnabled == 1 && AppConfig.WeChatAppId.isNotEmpty()) {
                payWithWechat(mAdapter.checkData())
            } else {
                startH5Pay(mAdapter.checkData())
            }
        } else {
            payType = "alipay"
            if (aliPayEnabled == 1 && "YOUR_ALIPAY_APP_ID".isNotEmpty()) {
                payWithAliPay(mAdapter.checkData())
            } else {
                startH5Pay(mAdapter.checkData())
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, showGift: Boolean) = openVipPage(context, showGift)

        @JvmStatic
        fun openVipPage(context: Context, showGift: Boolean = true) {
            if (UserManager.getInstance().isLogin) {
                if (UserManager.getInstance().isVip) {
                    context.startActivity(
                        Intent(context, VipActivity::class.java)
                    )
                } else {
                    context.startActivity(
                        Intent(context, VipCelebrateActivity::class.java)
                    )
                }
            } else {
                LoginIndexActivity.open(context, showGift)
            }
        }
    }

}
