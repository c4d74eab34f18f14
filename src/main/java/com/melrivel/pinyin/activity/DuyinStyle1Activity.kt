/*
 * Lets the user pick an initial and a final from two horizontal lists, then shows the four toned
 * syllables built from them in a third list and plays clips from app assets. A click on either of
 * the first two lists is stored in pendingType/pendingPosition. It is carried out later in
 * onAdClosed, which updates the selection, rebuilds the combos through updateZuheItems and plays
 * the clip. Position 0 calls onAdClosed directly, while other positions call checkAdAndLoad first.
 * Audio goes through openAudio and then playSound, which keeps at most one MediaPlayer; onDestroy
 * releases it.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.adapter.HorizontalImgAdapter
import com.melrivel.pinyin.adapter.HorizontalZuheAdapter
import com.melrivel.pinyin.util.PinyinData
import org.jetbrains.anko.startActivity
import java.io.IOException

class DuyinStyle1Activity : AdActivity() {

    private var player: MediaPlayer? = null
    private lateinit var shengmuAdapter: HorizontalImgAdapter
    private lateinit var yunmuAdapter: HorizontalImgAdapter
    private lateinit var zuheAdapter: HorizontalZuheAdapter
    /**
     * Always four slots, one per tone: index i holds the initial plus yunmuCombos[final][i].
     */
    private var zuheItems: Array<String?> = arrayOfNulls(4)
    private val shengmuList = PinyinData.getInitials()
    private val yunmuList = PinyinData.getFinals()
    /**
     * Rows are indexed by the same position as yunmuList, and each row is read at indexes 0 to 3,
     * so every row needs at least four entries.
     */
    private val yunmuCombos = PinyinData.getToneMarkedVowels()

    /** Tag: 1=shengmu clicked, 2=yunmu clicked, -1=nothing pending */
    private var pendingType = -1
    /**
     * With pendingType this holds a click until onAdClosed uses it. Both are reset to -1
     * afterwards, so a later onAdClosed with no fresh click does nothing.
     */
    private var pendingPosition = -1

    /**
     * 在主线程执行待处理的列表点击：更新选中位置、刷新组合列表并播放读音。
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if (pendingType == -1 || pendingPosition == -1) return

        // Posted to the view's queue so the adapter and list changes run on the main thread.
        findViewById<ImageView>(R.id.ivBack).post {
            when (pendingType) {
                1 -> {
                    shengmuAdapter.currPosition = pendingPosition
                    updateZuheItems()
                    // Initials play with no tone suffix, e.g. "b" opens "pinyin/b".
                    playSound(shengmuList[shengmuAdapter.currPosition])
                }
                2 -> {
                    yunmuAdapter.currPosition = pendingPosition
                    updateZuheItems()
                    // Finals play with tone suffix "1", e.g. "a" opens "pinyin/a1".
                    playSound(yunmuList[yunmuAdapter.currPosition] + "1")
                }
            }
            pendingType = -1
            pendingPosition = -1
        }
    }

    /**
     * Turns a base path into an asset descriptor: "ü" becomes "v" (e.g. "pinyin/lü1" becomes
     * "pinyin/lv1"), paths containing "bo" get ".m4a" and all others get ".MP3". An IOException,
     * such as a missing asset, is logged and returns null, which callers treat as no audio.
     */
    private fun openAudio(path: String): AssetFileDescriptor? {
        var file = path
        if (file.contains("ü")) {
            file = file.replace("ü", "v")
        }
        var afd: AssetFileDescriptor? = null
        try {
            afd = if (file.contains("bo")) {
                assets.openFd("$file.m4a")
            } else {
                assets.openFd("$file.MP3")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return afd
    }

    /**
     * path is relative to the "pinyin/" asset folder. If the clip is missing, a tip is shown and
     * the new player is left unprepared. An IOException during setup also shows a tip.
     */
    private fun playSound(path: String) {
        // The previous player is stopped if playing and released first, so only one clip plays at a time.
        if (player != null) {
            if (player?.isPlaying == true) player?.stop()
            player?.release()
            player = null
        }
        player = MediaPlayer()
        try {
            val pathAudio = openAudio("pinyin/$path")
            if (pathAudio == null) {
                showSuccessTip("获取读音失败")
            } else {
                player?.setDataSource(pathAudio.fileDescriptor, pathAudio.startOffset, pathAudio.length)
                // The descriptor is closed right after its fd, offset and length are handed to the
                // player.
                pathAudio.close()
                player?.isLooping = false
                player?.prepare()
                player?.start()
            }
        } catch (e: IOException) {
            showSuccessTip("播放异常")
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_duyin_syle1
    }

    /**
     * 禁用 RecyclerView 的 Change 动画。
     */
    private fun disableChangeAnimation(recyclerView: RecyclerView) {
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    /**
     * Checks that audio exists by opening the tone-1 clip of the chosen pair and closing it at
     * once, e.g. "b" + "a" opens "pinyin/ba1". If it is missing, the combo list is cleared with
     * null, so pairs without audio show no tones. Otherwise a new four-slot array replaces the
     * previous one in the adapter.
     */
    private fun updateZuheItems() {
        if (openAudio("pinyin/${shengmuList[shengmuAdapter.currPosition]}${yunmuList[yunmuAdapter.currPosition]}1")?.also { it.close() } == null) {
            zuheAdapter.setItemList(null)
        } else {
            zuheItems = arrayOfNulls(4)
            zuheItems[0] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][0]
            zuheItems[1] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][1]
            zuheItems[2] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][2]
            zuheItems[3] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][3]
            zuheAdapter.setItemList(zuheItems)
        }
    }

    override fun init() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        val lm = LinearLayoutManager(this)
        lm.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.rshengmuView).layoutManager = lm

        val lm2 = LinearLayoutManager(this)
        lm2.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.yunmuView).layoutManager = lm2

        val lm3 = LinearLayoutManager(this)
        lm3.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.list3).layoutManager = lm3

        shengmuAdapter = HorizontalImgAdapter(shengmuList)
        shengmuAdapter.setOnItemClickListener { position ->
            pendingType = 1
            pendingPosition = position
            // Position 0 runs onAdClosed at once; any other position calls checkAdAndLoad first.
            if (position != 0) checkAdAndLoad() else onAdClosed()
        }
        val shengmuRecycler: RecyclerView? = findViewById(R.id.rshengmuView)
        shengmuRecycler?.let { disableChangeAnimation(it) }
        findViewById<RecyclerView>(R.id.rshengmuView).adapter = shengmuAdapter

        yunmuAdapter = HorizontalImgAdapter(yunmuList)
        yunmuAdapter.setOnItemClickListener { position ->
            pendingType = 2
            pendingPosition = position
            if (position != 0) checkAdAndLoad() else onAdClosed()
        }
        val yunmuRecycler: RecyclerView? = findViewById(R.id.yunmuView)
        yunmuRecycler?.let { disableChangeAnimation(it) }
        findViewById<RecyclerView>(R.id.yunmuView).adapter = yunmuAdapter

        // The first combos use the adapters' starting currPosition and are built before
        // zuheAdapter exists. Unlike updateZuheItems, no audio check is done here.
        zuheItems[0] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][0]
        zuheItems[1] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][1]
        zuheItems[2] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][2]
        zuheItems[3] = shengmuList[shengmuAdapter.currPosition] + yunmuCombos[yunmuAdapter.currPosition][3]
        zuheAdapter = HorizontalZuheAdapter(zuheItems)
        zuheAdapter.setOnItemClickListener { position ->
            zuheAdapter.currPosition = position
            // Refreshes all four items so the previously highlighted one is redrawn as well.
            zuheAdapter.notifyItemRangeChanged(0, zuheItems.size)
            // The clip name is the two adapters' currItem values plus position + 1 as the tone
            // number, so position 2 ends in "3".
            playSound(shengmuAdapter.currItem + yunmuAdapter.currItem + (position + 1))
        }
        val zuheRecycler: RecyclerView? = findViewById(R.id.list3)
        zuheRecycler?.let { disableChangeAnimation(it) }
        findViewById<RecyclerView>(R.id.list3).adapter = zuheAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player so no clip keeps playing after the screen is destroyed.
        if (player?.isPlaying == true) player?.stop()
        player?.release()
        player = null
    }

    companion object Launcher {
        fun start(context: Context?) {
            // A null context does nothing.
            context?.startActivity<DuyinStyle1Activity>()
        }
    }
}
