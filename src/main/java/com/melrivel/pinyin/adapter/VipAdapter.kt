/*
 * Binds each VipGoodsModel into an item_vip row of a BaseCheckPositionAdapter list. The row whose
 * position equals baseCheckPosition is marked selected. The paper-work and original-price labels
 * are hidden whenever their text is null or empty.
 */
package com.melrivel.pinyin.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.loginAndVip.model.VipGoodsModel

@SuppressLint("SetTextI18n")
class VipAdapter(layoutResId: Int = R.layout.item_vip) :
    BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        (holder.getView<LinearLayout>(R.id.bg)).isSelected =
            getItemPosition(item) == baseCheckPosition
        val paperWork = holder.getViewOrNull<TextView>(R.id.paper_work)
        paperWork?.also {
            if (item.paperWork.isNullOrEmpty()) {
                paperWork.visibility = View.GONE
            } else {
                paperWork.visibility = View.VISIBLE
                paperWork.text = item.paperWork
            }
        }

        holder.setText(R.id.goodsName, item.name)
        holder.setText(R.id.goodsPrice, item.productPrice)
        holder.getViewOrNull<TextView>(R.id.originalPrice)?.apply {
            if (item.productOriginalPrice.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The original price is struck through and prefixed with ¥, while the current
                // price above is set as-is.
                paint.isStrikeThruText = true
                text = "¥" + item.productOriginalPrice
            }
        }
    }
}
