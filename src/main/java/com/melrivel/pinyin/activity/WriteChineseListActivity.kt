/*
 * Shows the entries that PinyinDatabase returns for the radicals passed in the intent in a
 * 10-column grid, and opens WriteChineseDetailActivity for a tapped entry. Position 0 opens at
 * once, while other positions call checkAdAndLoad first and open later in onAdClosed using the
 * stored selectedIndex.
 */
package com.melrivel.pinyin.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.entity.StrokeBean
import com.melrivel.pinyin.util.PinyinDatabase
import kotlinx.android.synthetic.main.activity_write_chinese_list.*
import org.jetbrains.anko.startActivity

/**
 * 写笔顺列表
 */
class WriteChineseListActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_write_chinese_list
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    private lateinit var adapter: BaseQuickAdapter<StrokeBean, BaseViewHolder>
    /**
     * -1 means no tap is pending, so onAdClosed ignores ad closes that no tap started.
     */
    private var selectedIndex = -1

    override fun onAdClosed() {
        super.onAdClosed()
        if (selectedIndex == -1) return
        ivBack.post {
            // The detail screen reloads the list from the tapped entry's radicals and uses
            // selectedIndex as its start position; resetting to -1 afterwards stops a later ad
            // close from reopening it.
            startActivity<WriteChineseDetailActivity>("key_param" to adapter.getItem(selectedIndex).radicals, "key_position" to selectedIndex)
            selectedIndex = -1
        }
    }

    override fun init() {
        ivBack.setOnClickListener {
            finish()
        }
        rv_list.layoutManager = GridLayoutManager(this, 10)
        val radicals = intent.getStringExtra("key_param")
        adapter = object : BaseQuickAdapter<StrokeBean, BaseViewHolder>(R.layout.item_write_chinese_list, PinyinDatabase.getStrokesByRadicals(radicals)) {
            override fun convert(holder: BaseViewHolder, item: StrokeBean) {
                holder.setText(R.id.title, item.name)
                holder.setVisible(R.id.vip, !UserManager.getInstance().isVip && holder.layoutPosition > 0)
            }
        }
        adapter.setOnItemClickListener { _, _, pos ->
            selectedIndex = pos
            if (pos == 0) {
                onAdClosed()
            } else {
                checkAdAndLoad()
            }
        }
        rv_list.adapter = adapter
    }
}
