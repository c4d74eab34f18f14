/*
 * Shows one stroke-order character at a time from the list that PinyinDatabase returns for a
 * radicals key, with a horizontal strip of all entries, previous and next buttons, and audio of
 * its readings. Every move goes through navigateStroke, which reads the shared direction and
 * selectedIndex fields, updates currentIndex, and then refreshes the highlight, the text fields
 * and the buttons. Strip taps beyond position 0 and the next button first call checkAdAndLoad, and
 * the move finishes when onAdClosed runs with selectedIndex not -1. The previous button and
 * position 0 skip that call. Audio plays each comma-separated reading in turn through one
 * MediaPlayer, which is released on pause and before each new clip.
 */
package com.melrivel.pinyin.activity

import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.entity.StrokeBean
import com.melrivel.pinyin.util.PinyinDatabase
import kotlinx.android.synthetic.main.activity_write_chinese_detail.*

/**
 * 写笔顺详情
 */
class WriteChineseDetailActivity : AdActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_write_chinese_detail
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    private var strokes = ArrayList<StrokeBean>()
    private lateinit var adapter: BaseQuickAdapter<StrokeBean, BaseViewHolder>
    private var currentIndex = 0 //当前position
    private var lastIndex = 0 //最后一个position
    // -1 means no move is pending, so onAdClosed does nothing; navigateStroke copies currentIndex
    // into it after every move.
    private var selectedIndex = -1//弹出广告操作recyclerview的position
    // 0 jumps to selectedIndex, 1 steps back, 2 steps forward; only navigateStroke reads it.
    private var direction = 0//前进后退标记

    private var player: MediaPlayer? = null
    // Index of the comma-separated reading to play next; it goes back to 0 after the last reading,
    // on error and on pause.
    private var playIndex = 0

    override fun onAdClosed() {
        super.onAdClosed()
        if (selectedIndex == -1) return
        ivBack.post {
            navigateStroke()
        }
    }

    override fun init() {
        ivBack.setOnClickListener {
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_list.layoutManager = linearLayoutManager

        val radicals = intent.getStringExtra("key_param")
        val startPosition = intent.getIntExtra("key_position", 0)
        strokes = PinyinDatabase.getStrokesByRadicals(radicals)
        // If startPosition is outside the list, selectedIndex stays -1 and the first navigateStroke
        // sets currentIndex to -1; an empty list starts at -1. The negative-index guards below
        // cover both cases.
        if (strokes.isNotEmpty()) {
            if (strokes.size > startPosition) {
                currentIndex = startPosition
                selectedIndex = startPosition
                strokes[startPosition]?.isSelect = true
            } else {
                currentIndex = 0
            }
        } else {
            currentIndex = -1
        }
        lastIndex = strokes.size - 1
        adapter = object : BaseQuickAdapter<StrokeBean, BaseViewHolder>(R.layout.item_write_chinese_detail, strokes) {
            override fun convert(holder: BaseViewHolder, item: StrokeBean) {
                holder.setText(R.id.title, item.name)
                holder.getView<View>(R.id.llTitle).isSelected = item.isSelect
                // Non-VIP users see the badge on every entry but the first, matching the click
                // rule where only position 0 skips checkAdAndLoad.
                holder.setVisible(R.id.vip, !UserManager.getInstance().isVip && holder.layoutPosition > 0)
            }
        }
        adapter.setOnItemClickListener { _, _, pos ->
            selectedIndex = pos
            direction = 0
            if (pos == 0) {
                onAdClosed()
            } else {
                checkAdAndLoad()
            }
        }
        rv_list.adapter = adapter
        navigateStroke()

        ib_pre.setOnClickListener(this)
        ib_next.setOnClickListener(this)
        ivPlay.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            ib_pre -> {
                direction = 1
                navigateStroke()
            }
            ib_next -> {
                direction = 2
                // Only forward moves call checkAdAndLoad; navigateStroke has left selectedIndex
                // equal to currentIndex, so onAdClosed continues with direction 2 unless that
                // index is -1.
                checkAdAndLoad()
            }
            ivPlay -> {
                if (currentIndex < 0) return
                playStrokeAudio()
            }
        }
    }

    private fun playStrokeAudio() {
        try {
            releasePlayer()
            player = MediaPlayer()
            // A pinyin of "a,b" plays index 0 first; its completion sets playIndex to 1 and plays
            // again, and after that clip playIndex returns to 0.
            val split = strokes[currentIndex].pinyin.split(",")
            val audioFileName = "audio/${PinyinDatabase.getPinyinSound(split[playIndex])}.wav"
            println("play: $audioFileName")
            val assetFileDescriptor = this.assets.openFd(audioFileName)
            player?.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.declaredLength)
            assetFileDescriptor.close()
            player?.setOnPreparedListener {
            }
            player?.setOnCompletionListener {
                playIndex++
                if (playIndex < split.size) {
                    playStrokeAudio()
                } else {
                    playIndex = 0
                }
            }
            player?.isLooping = false
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            playIndex = 0
        }
    }

    private fun navigateStroke() {
        paint_view.reset()
        if (direction == 1) {
            if (currentIndex > 0) {
                clearCurrentSelected()
                currentIndex--
                showCurrentStroke()
            }
        } else if (direction == 2) {
            // With 5 entries lastIndex is 4, so a forward request at 4 leaves currentIndex at 4.
            if (currentIndex < lastIndex) {
                clearCurrentSelected()
                currentIndex++
                showCurrentStroke()
            }
        } else if (direction == 0) {
            // Clearing runs before currentIndex is overwritten, so the old highlight is removed.
            clearCurrentSelected()
            currentIndex = selectedIndex
            showCurrentStroke()
        }
        // This lets markCurrentSelected highlight the new position.
        selectedIndex = currentIndex
        markCurrentSelected()
        updateNavButtons()
    }

    private fun markCurrentSelected() {
        if (selectedIndex < 0) return
        val stroke = strokes[selectedIndex]
        stroke?.isSelect = true
        adapter.notifyItemChanged(selectedIndex)
    }

    private fun clearCurrentSelected() {
        if (currentIndex < 0) return
        val stroke = strokes[currentIndex]
        stroke?.isSelect = false
        adapter.notifyItemChanged(currentIndex)
    }

    private fun showCurrentStroke() {
        if (currentIndex < 0) return
        val data = strokes[currentIndex]
        tv_txt.text = data.name
        tvPinYin.text = data.pinyin.replace(",", "\n")
        tvExample.text = data.name
        tvRadicals.text = data.radicals
    }

    private fun updateNavButtons() {
        // INVISIBLE keeps the buttons' space, so the layout does not shift at either end.
        ib_pre.visibility = if (currentIndex > 0) View.VISIBLE else View.INVISIBLE
        ib_next.visibility = if (currentIndex < lastIndex) View.VISIBLE else View.INVISIBLE
        rv_list.scrollToPosition(currentIndex)
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
        playIndex = 0
    }

    private fun releasePlayer() {
        // Stop is called only while playing, then reset and release run; the null field marks that
        // no player exists.
        if (player?.isPlaying == true) player?.stop()
        player?.reset()
        player?.release()
        player = null
    }
}
