/*
 * Shows VIP privilege plans and starts their purchase; mAdapter, payType, the enable flags and the
 * pay methods are all inherited from BasePayActivity. showVipGoods receives the goods list, keeps
 * only plans with productKey "0" and then "4", and preselects any marked isSelect "1". Tapping a
 * plan refreshes the price. The open button needs the buy-notice checkbox ticked, and asks through
 * VipBuyKnowDialog first if it is not. submitOrder uses the native WeChat or Alipay path when
 * enabled and otherwise the H5 page.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.activity.PrivacyActivity
import com.melrivel.pinyin.adapter.VipAdapter
import com.melrivel.pinyin.base.BasePayActivity
import com.melrivel.pinyin.dialog.VipBuyKnowDialog
import com.melrivel.pinyin.loginAndVip.model.VipGoodsModel
import com.melrivel.pinyin.util.ClickFilter

import kotlinx.android.synthetic.main.activity_privilege_details.*

@SuppressLint("SetTextI18n")
class PrivilegeDetailsActivity : BasePayActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_privilege_details
    }

    // An empty original price gives empty text rather than a bare prefix. init strikes through
    // this field.
    private fun showPrice(goods: VipGoodsModel) {
        tv_price.text = goods.productPrice
        tv_price_original.text =
            if (goods.productOriginalPrice.isNullOrEmpty()) "" else "原价¥" + goods.productOriginalPrice
    }

    // An existing VIP gets a tip and nothing more. The checked radio button sets payType before
    // paying. The native path runs only when its flag equals 1; otherwise startH5Pay is used with
    // the checked plan.
    private fun submitOrder() {
        if (UserManager.getInstance().isVip) {
            showFailureTip("您已经是会员了")
            return
        }
        if (rb_pay_way_wechat.isChecked) {
            payType = "wxpay"
            if (wechatPayEnabled == 1 && AppConfig.wxAppId.isNotEmpty()) {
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

    // Called once the user accepts the notice dialog. Ticking the box first lets later taps submit
    // directly.
    private fun checkKnowAndSubmit() {
        qtv_buy_know_check.setChecked(true)
        submitOrder()
    }

    override fun showVipGoods(vipList: List<VipGoodsModel>) {
        mAdapter = VipAdapter(R.layout.item_vip_privilege)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickFilter.isFastClick()) return@setOnItemClickListener
            // The price is redrawn only when updateCheckPosition returns true.
            if (mAdapter.updateCheckPosition(position)) {
                showPrice(mAdapter.checkData())
            }
        }
        recycler_vip.layoutManager = LinearLayoutManager(mContext)
        (recycler_vip.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_vip.adapter = mAdapter
        val newList = mutableListOf<VipGoodsModel>()

        // Two passes place every "0" plan before every "4" plan whatever the input order, and any
        // other key is dropped. For example, keys [4, 0, 2] become [0, 4].
        vipList.forEach {
            if (it.productKey == "0") {
                newList.add(it)
            }
        }
        vipList.forEach {
            if (it.productKey == "4") {
                newList.add(it)
            }
        }
        mAdapter.setNewInstance(newList)
        // Each item marked "1" is applied in turn, so with several the shown price and scroll
        // follow the last one. With none, no price is shown until a tap.
        newList.forEachIndexed { index, goods ->
            if ("1" == goods.isSelect) {
                mAdapter.updateCheckPosition(index)
                recycler_vip.scrollToPosition(index)
                showPrice(goods)
            }
        }
    }

    override fun init() {
        super.init()
        topBar.setTitle("权益详情")
        topBar.addLeftBackImageButton().let { back ->
            back.setOnClickListener { finish() }
        }
        tv_privilege_title.text = getString(R.string.app_name) + "权益"
        tv_price_original.paint.isStrikeThruText = true
    }

    fun vipBtnClick(view: View) {
        when (view) {
            // The labels next to the radio buttons check them too.
            tv_pay_way_wechat -> {
                rb_pay_way_wechat.isChecked = true
            }
            tv_pay_way_ali -> {
                rb_pay_way_ali.isChecked = true
            }
            qib_open -> {
                if (qtv_buy_know_check.isChecked) {
                    submitOrder()
                } else {
                    VipBuyKnowDialog(mContext)
                        .setListener { checkKnowAndSubmit() }
                        .show()
                }

            }
            qtv_buy_know -> {
                PrivacyActivity.start(this, 2)
            }
        }

    }
}
