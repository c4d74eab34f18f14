/*
 * Lists the grades from PinyinDatabase.getWordGrades in a two-column grid over an animated GIF
 * background. Tapping a grade records its position and opens PinYinStudyListActivity with that
 * grade's text.
 */
package com.melrivel.pinyin.activity

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.PinYinStudyBean
import com.melrivel.pinyin.util.PinyinDatabase

import kotlinx.android.synthetic.main.activity_pinyin_study.*

import org.jetbrains.anko.startActivity

class PinYinStudyActivity : AdActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context is ignored rather than crashing the caller.
            if (context == null) return
            context.startActivity<PinYinStudyActivity>()
        }
    }

    override fun getLayoutId() = R.layout.activity_pinyin_study

    private lateinit var mAdapter: BaseQuickAdapter<PinYinStudyBean, BaseViewHolder>
    /**
     * Stays -1 until an item is tapped; onAdClosed reads it after the base handling.
     */
    private var selectedPosition = -1

    override fun isLightStatusBar() = false

    override fun onAdClosed() {
        super.onAdClosed()
        if (selectedPosition == -1) return
    }

    override fun init() {
        ivBack.setOnClickListener {
            finish()
        }
        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_bg)
            .into(ivGifBg)
        val lists = PinyinDatabase.getWordGrades()
        rv_list.layoutManager = GridLayoutManager(this, 2)
        mAdapter =
            object :
                BaseQuickAdapter<PinYinStudyBean, BaseViewHolder>(R.layout.item_rv_pinyin_grade, lists) {
                override fun convert(helper: BaseViewHolder, item: PinYinStudyBean) {
                    helper.setText(R.id.tvGrade, item.grade)
                }
            }
        // The position is stored before navigating, and the grade text is read back from the
        // adapter at that same position.
        mAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            PinYinStudyListActivity.start(this, mAdapter.getItem(selectedPosition).grade)
        }
        rv_list.adapter = mAdapter
    }
}
