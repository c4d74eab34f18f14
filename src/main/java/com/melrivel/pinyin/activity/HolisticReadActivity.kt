/*
 * Shows cards in HolisticReadView that can be flipped, shuffled and sounded out from assets. A
 * card click or the shuffle button records clickType (1 for a card, 2 for shuffle), along with the
 * card's position and face-up flag. onAdClosed later carries out the recorded action on the main
 * thread. A card at position 0 calls onAdClosed directly, while other cards and the shuffle button
 * call checkAdAndLoad first. Audio goes through openAudio and then playSound with one MediaPlayer
 * at a time, released in onDestroy.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.view.HolisticReadView
import java.io.IOException

class HolisticReadActivity : AdActivity() {
    private var player: MediaPlayer? = null
    /**
     * Holds isUp from the last card click; onAdClosed calls flipCard only when this is true.
     */
    private var flipped = false
    /**
     * Reset to -1 after playing, so a repeat onAdClosed with no new click plays nothing; clickType
     * is not reset there.
     */
    private var clickedPosition = -1
    private var clickType = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_holistic_read
    }

    /**
     * 执行待处理的点击：打乱卡片，或翻开所点卡片并播放读音。
     */
    override fun onAdClosed() {
        super.onAdClosed()
        findViewById<HolisticReadView>(R.id.viewHolisticRead).post {
            if (clickType == 2) {
                findViewById<HolisticReadView>(R.id.viewHolisticRead).randomShuffled()
            } else if (clickedPosition != -1) {
                if (flipped) {
                    findViewById<HolisticReadView>(R.id.viewHolisticRead).flipCard(clickedPosition)
                }
                // The clip is the card's cardText with tone "1", e.g. "zhi" opens
                // "pinyin/zhi1.MP3".
                playSound(findViewById<HolisticReadView>(R.id.viewHolisticRead)!!.getListData()[clickedPosition].cardText + "1")
                clickedPosition = -1
            }
        }
    }

    /**
     * Replaces "ü" with "v" and always adds ".MP3". An IOException is logged and returns null.
     */
    private fun openAudio(path: String): AssetFileDescriptor? {
        var file = path
        if (file.contains("ü")) {
            file = file.replace("ü", "v")
        }
        var afd: AssetFileDescriptor? = null
        try {
            afd = assets.openFd("$file.MP3")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return afd
    }

    /**
     * Stops and releases any earlier player first. A missing clip is skipped with no message.
     */
    private fun playSound(path: String) {
        if (player != null) {
            if (player?.isPlaying == true) player?.stop()
            player?.release()
            player = null
        }
        player = MediaPlayer()
        try {
            val pathAudio = openAudio("pinyin/$path")
            if (pathAudio != null) {
                player?.setDataSource(pathAudio.fileDescriptor, pathAudio.startOffset, pathAudio.length)
                pathAudio.close()
                player?.isLooping = false
                player?.prepare()
                player?.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun init() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        intent.getIntExtra("type", 0)
        findViewById<HolisticReadView>(R.id.viewHolisticRead).setItemListener(object : HolisticReadView.IOnListItemClick {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int, isUp: Boolean) {
                clickType = 1
                clickedPosition = position
                flipped = isUp
                if (clickedPosition != 0) checkAdAndLoad() else onAdClosed()
            }

        })
        findViewById<ImageView>(R.id.ivRandom).setOnClickListener {
            clickType = 2
            // Shuffle always calls checkAdAndLoad first; unlike card clicks, position 0 gives no
            // shortcut.
            checkAdAndLoad()
        }
    }

    companion object Launcher {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, HolisticReadActivity::class.java)
            // Passed as the "type" extra, which init reads back with a default of 0.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player when the screen is destroyed.
        if (player?.isPlaying == true) player?.stop()
        player?.release()
        player = null
    }
}
