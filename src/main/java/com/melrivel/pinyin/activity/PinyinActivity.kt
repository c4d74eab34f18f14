/*
 * Shows a grid of pinyin initials (mode 1) or finals (any other mode), with a detail panel and
 * audio for the selected entry. init fills pinyinList, binds it to a six-column grid and shows
 * entry 0. A tap stores the old and new positions. It then switches the selection at once for
 * entry 0, or through checkAdAndLoad otherwise, which ends in onAdClosed. Playback opens MP3
 * assets by name and chains tones through toneIndex, and the player is released on pause.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.pinyin.App
import com.melrivel.pinyin.BR
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.adapter.BaseAdapterDataBinding
import com.melrivel.pinyin.entity.PinyinBean
import com.melrivel.pinyin.util.PinyinData
import kotlinx.android.synthetic.main.activity_pinyin.*
import org.jetbrains.anko.startActivity

class PinyinActivity : AdActivity() {
    companion object {
        fun start(context: Context?, mode: Int) {
            context?.startActivity<PinyinActivity>("paramsTitle" to mode)
        }
    }

    /**
     * position is the selected index and lastPosition the one before it; switchSelection reads
     * both to unmark the old item and mark the new one.
     */
    private var position: Int = 0
    private var lastPosition: Int = 0
    private val pinyinList = ArrayList<PinyinBean>()
    private var adapter: BaseAdapterDataBinding<PinyinBean, ViewDataBinding>? = null
    private var mode = 0
    private var player: MediaPlayer? = null
    /**
     * Index into the selected item's textTone for the clip now playing; only playFromStart resets
     * it.
     */
    private var toneIndex = 0

    override fun getLayoutId() = R.layout.activity_pinyin

    override fun init() {
        ivBack.setOnClickListener { finish() }
        // The mode arrives under the "paramsTitle" extra written by start; a missing extra gives 0
        // and so the finals list.
        mode = intent.getIntExtra("paramsTitle", 0)
        if (mode == 1) {
            ivTitle.setImageResource(R.mipmap.ic_shengmu)
            tvTone.visibility = View.GONE
            loadShengMuItems()
        } else {
            ivTitle.setImageResource(R.mipmap.ic_yunmu)
            tvTone.visibility = View.VISIBLE
            loadYunMuItems()
        }
        adapter = BaseAdapterDataBinding(R.layout.item_pinyin, BR.pinyinBean)
        adapter?.setOnItemClickListener { _, _, position ->
            lastPosition = this.position
            // The lambda's position shadows the field, so this.position is the field, and
            // lastPosition must be saved before it is overwritten.
            this.position = position
            // Item 0 skips the ad step and switches at once; every other item waits for
            // onAdClosed.
            if (position == 0) {
                onAdClosed()
            } else {
                checkAdAndLoad()
            }
        }
        rvPinyin.layoutManager = GridLayoutManager(this, 6)
        rvPinyin.adapter = adapter
        adapter?.setList(pinyinList)
        ivPlay.setOnClickListener { playFromStart() }
        showPinyinDetail(position)
    }

    private fun switchSelection(){
        // Clearing lastPosition before setting position leaves the new item flagged even when both
        // indices are equal.
        pinyinList[lastPosition].isSecret = false
        adapter?.notifyItemChanged(lastPosition)
        pinyinList[position].isSecret = true
        adapter?.notifyItemChanged(position)
        showPinyinDetail(position)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // A position of -1 returns here before switchSelection would index the list with it.
        if(position == -1){
            return
        }
        // Posting defers the switch to the view's message queue, so it runs after the current
        // callback returns.
        ivBack.post{
            switchSelection()
        }
    }


    private fun loadShengMuItems() {
        // The last PinyinBean argument is true only for index 0, matching the initial position of
        // 0. In mode 1 each item's tone list holds only the letter itself.
        PinyinData.getInitials().forEachIndexed { i, s ->
            pinyinList.add(
                PinyinBean(
                    s,
                    App.getInstance().resources.getIdentifier("ic_shengmu_%1s".format(s), "mipmap", App.getInstance().packageName),
                    arrayListOf(s), i == 0
                )
            )
        }
    }

    private fun loadYunMuItems() {
        val finals = PinyinData.getFinals()
        val toneMarkedVowels = PinyinData.getToneMarkedVowels()
        finals.forEachIndexed { i, s ->
            var newS = s
            if (TextUtils.equals("ü", newS)) {
                newS = "v"
            } else if (TextUtils.equals("üe", newS)) {
                newS = "ue"
            } else if (TextUtils.equals("ün", newS)) {
                newS = "vn"
            }
            pinyinList.add(
                PinyinBean(
                    s,
                    App.getInstance().resources.getIdentifier("ic_pinyin_%1s".format(newS), "mipmap", App.getInstance().packageName),
                    toneMarkedVowels[i].asList(),
                    i == 0
                )
            )
        }
    }

    private fun playPinyin(position: Int){
        try {
            val pinyinBean = pinyinList[position]
            releasePlayer()
            player = MediaPlayer()
            // Mode 1 plays the letter's own clip; other modes play the clip named by
            // textTone[toneIndex].
            val fileName = if(mode == 1) "pinyin/%s.MP3".format(pinyinBean.textLetter) else "pinyin/%s.MP3".format(pinyinBean.textTone[toneIndex])
            println("play: $fileName")
            val fileDescriptor = assets.openFd(fileName)
            player?.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.declaredLength)
            // The descriptor is closed right after setDataSource, which has already been given its
            // offset and length.
            fileDescriptor.close()
            player?.setOnPreparedListener {  }
            // Plays the remaining tones one after another
            player?.setOnCompletionListener {
                // Each completion advances toneIndex and recurses, which releases this player and
                // starts a new one; with four tones this plays indices 0 to 3 and stops when
                // toneIndex reaches 4. In mode 1 the list has one entry, so playback stops after
                // one clip.
                toneIndex++
                if(toneIndex < pinyinBean.textTone.size){
                    playPinyin(position)
                }
            }
            player?.isLooping = false

            // prepare is synchronous, so start can follow at once; a missing asset throws from
            // openFd and is caught below.
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun playFromStart(){
        // Each press of the play button restarts the sequence from the first tone.
        toneIndex = 0
        playPinyin(position)
    }

    private fun releasePlayer() {
        // stop runs only while playing; nulling the field afterwards turns later safe calls on
        // player into no-ops.
        if (player?.isPlaying == true) player?.stop()
        player?.reset()
        player?.release()
        player = null
    }

    private fun showPinyinDetail(position: Int) {
        val pinyinBean = pinyinList[position]
        // Entries are joined by three spaces, except that entry 1 is followed by a line break when
        // it has 3 or more characters; the last entry gets no separator. E.g. four 3-character
        // entries give "e0   e1\ne2   e3", while four 1-character entries stay on one line. An
        // empty list gives an empty string.
        val lastRowIndex = pinyinBean.textTone.size - 1
        var t = ""
        pinyinBean.textTone.forEachIndexed { i, text ->
            t += if (i < lastRowIndex) {
                if(text.length >= 3 && i == 1){
                    "$text\n"
                }else{
                    "$text   "
                }
            } else {
                text
            }
        }
        tvTone.text = t
        tvText.text = pinyinBean.textLetter
        ivImg.setImageResource(pinyinBean.imgRes)
    }

    override fun onPause() {
        super.onPause()
        // Releasing here stops any playback and ends the tone chain when the activity leaves the
        // foreground.
        releasePlayer()
    }

}
