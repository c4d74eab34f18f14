/*
 * Shows a grade's words as a nine-column grid and opens the quiz screen for a tapped word,
 * requiring words to unlock in order. A tap stores its position in selectedIndex. Position 0 goes
 * straight to onAdClosed, while other positions first pass through checkAdAndLoad. openQuestion is
 * reached only through onAdClosed and refuses the word if the one before it is still locked. When
 * the quiz screen reports a correct answer over EventBus, doEvent clears the lock in the shared
 * list and redraws that cell.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.PinYinStudyBean
import com.melrivel.pinyin.entity.event.EventBusBean
import com.melrivel.pinyin.entity.event.EventTagConfig
import com.melrivel.pinyin.util.PinyinDatabase
import kotlinx.android.synthetic.main.activity_pin_yin_study_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class PinYinStudyListActivity : AdActivity() {

    companion object Starter {
        fun start(context: Context?, grade: String) {
            context?.let {
                it.startActivity<PinYinStudyListActivity>("key_param" to grade)
            }
        }
    }

    /**
     * -1 means no tap is waiting, so an onAdClosed call without a prior tap opens nothing.
     */
    private var selectedIndex = -1
    private lateinit var adapter: BaseQuickAdapter<PinYinStudyBean, BaseViewHolder>
    private var grade = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_pin_yin_study_list
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * Example: tapping position 3 while position 2 has isLock 1 shows the tip and leaves
     * selectedIndex at 3. Position 0 has no predecessor and always opens. After a launch,
     * selectedIndex returns to -1.
     */
    private fun openQuestion() {
        if (selectedIndex - 1 >= 0) {
            if (adapter.getItem(selectedIndex - 1).isLock == 1) {
                showSuccessTip("请按顺序解锁题目")
                return
            }
        }

        val item = adapter.getItem(selectedIndex)
        PinYinStudyDetailActivity.start(this, item?.id!!, grade)
        selectedIndex = -1
    }

    private fun finishOnBack(view: View) {
        finish()
    }

    private fun onItemClicked(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedIndex = position
        if (position == 0) {
            onAdClosed()
        } else {
            checkAdAndLoad()
        }
    }

    /**
     * openQuestion is posted to ivBack's message queue instead of being run inline, so it runs
     * after the current callback returns.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if (selectedIndex == -1) return
        ivBack.post { openQuestion() }
    }

    /**
     * The same list object is handed to the adapter in init, so changing isLock here changes what
     * convert draws.
     */
    private var studyList = arrayListOf<PinYinStudyBean>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        // TAG_PINYIN_ANSWER_SUCCESS comes from the detail screen after a correct answer; only the
        // first word with a matching id is updated and redrawn.
        if (event.tag == EventTagConfig.TAG_PINYIN_ANSWER_SUCCESS) {
            val pinYinStudyBean = event.object1 as PinYinStudyBean
            studyList.forEachIndexed { index, item ->
                if (pinYinStudyBean.id == item.id) {
                    studyList[index].isLock = 0
                    adapter.notifyItemChanged(index)
                    // Returns from doEvent itself, because forEachIndexed is inline, which ends
                    // the scan at the first match.
                    return
                }
            }
        }
    }

    override fun init() {
        // Registered first so that doEvent can receive answers from the quiz screens opened from
        // this list.
        registerEventBus()
        ivBack.setOnClickListener { finishOnBack(it) }
        Glide.with(this).asGif().load(R.drawable.bg_math_study).into(ivGifBg)
        grade = intent?.getStringExtra("key_param").toString()
        studyList = PinyinDatabase.getWordsByGrade(grade)
        rv_list.layoutManager = GridLayoutManager(this, 9)
        adapter = object : BaseQuickAdapter<PinYinStudyBean, BaseViewHolder>(
            R.layout.item_map, studyList
        ) {
            override fun convert(holder: BaseViewHolder, item: PinYinStudyBean) {
                holder.setText(R.id.tvWord, item.word)
                // The lock icon is never shown at position 0, matching openQuestion, which checks
                // no predecessor for the first word.
                holder.setVisible(R.id.ivLock, item.isLock == 1 && holder.layoutPosition > 0)
            }
        }.apply {
            setOnItemClickListener { baseAdapter, view, i ->
                onItemClicked(
                    baseAdapter,
                    view,
                    i
                )
            }
        }
        rv_list.adapter = adapter
    }
}
