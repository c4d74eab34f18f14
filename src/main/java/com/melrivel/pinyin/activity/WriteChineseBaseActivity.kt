/*
 * Lists stroke radicals in an 8-column grid and opens WriteChineseListActivity for the tapped one.
 * init loads two lists from PinyinDatabase, shows the single-stroke list first, and lets the radio
 * group swap the adapter's data. A tap stores its position in selectedPosition. Position 0 goes to
 * onAdClosed at once, while other positions go through checkAdAndLoad. onAdClosed opens the list
 * page only when a position is stored.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.StrokeBean
import com.melrivel.pinyin.util.PinyinDatabase
import kotlinx.android.synthetic.main.activity_write_chinese.*
import org.jetbrains.anko.startActivity

class WriteChineseBaseActivity : AdActivity() {

    private lateinit var mAdapter: BaseQuickAdapter<StrokeBean, BaseViewHolder>
    private var showCommonOnly = false
    /**
     * -1 means no pending tap; onAdClosed ignores an ad close in that state, and launchWriteList
     * resets the value to -1.
     */
    private var selectedPosition = -1
    private var commonStrokeList: ArrayList<StrokeBean> = arrayListOf()

    companion object WriteChineseStarter {
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity<WriteChineseBaseActivity>()
            }
        }
    }

    /**
     * 根据选中偏旁启动写汉字列表页面。
     */
    private fun launchWriteList() {
        // The item is read from the adapter's current data, so after a radio switch the same
        // position refers to the list on screen.
        startActivity<WriteChineseListActivity>("key_param" to mAdapter.getItem(selectedPosition).radicals)
        // Cleared so that a later onAdClosed with no new tap does not open the page again.
        selectedPosition = -1
    }

    /**
     * 点击返回按钮，关闭当前页面。
     * @param view 被点击的返回按钮视图。
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * RecyclerView 条目点击回调，记录选中位置；第一项直接跳转，其余先走广告流程。
     * @param adapter RecyclerView 适配器。
     * @param view 被点击的条目视图。
     * @param position 点击条目的位置索引。
     */
    private fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedPosition = position

        // For example, tapping position 3 stores 3 and runs checkAdAndLoad; the page opens only
        // when onAdClosed later sees 3 still stored.
        if (selectedPosition == 0) {
            onAdClosed()
        } else {
            checkAdAndLoad()
        }
    }

    /**
     * RadioGroup 选中项变化回调，根据选中的按钮切换数据列表。
     * @param listData 偏旁数据列表。
     * @param group RadioGroup 视图。
     * @param checkedId 当前选中的 RadioButton 的 ID。
     */
    private fun onRadioChanged(
        listData: MutableList<StrokeBean>,
        group: RadioGroup,
        checkedId: Int
    ) {
        showCommonOnly = checkedId == R.id.rb_common

        if (checkedId == R.id.rb_common) {
            mAdapter.setNewInstance(listData)
        } else {
            mAdapter.setNewInstance(commonStrokeList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_write_chinese
    }

    override fun onAdClosed() {
        super.onAdClosed()

        if (selectedPosition == -1) return

        // Posted to ivBack's message queue so the launch runs after the current callback returns
        // instead of inside it.
        ivBack.post {
            launchWriteList()
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun init() {
        ivBack.setOnClickListener(::onBackClicked)

        rv_list.layoutManager = GridLayoutManager(this, 8)

        val listData = PinyinDatabase.getSingleStrokeRadicals()
        // Kept in a field so onRadioChanged can hand it to the adapter when a radio button other
        // than rb_common is checked.
        commonStrokeList = PinyinDatabase.getMultiStrokeRadicals()

        mAdapter = object :
            BaseQuickAdapter<StrokeBean, BaseViewHolder>(R.layout.item_radicals, listData) {
            override fun convert(holder: BaseViewHolder, item: StrokeBean) {
                holder.setText(R.id.tv_radicals, item.radicals)
            }
        }
        mAdapter.setOnItemClickListener(::onItemClicked)

        rv_list.adapter = mAdapter

        // listData is captured here so the rb_common branch can put the single-stroke list back
        // later.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChanged(listData, group, checkedId)
        }
    }
}
