/*
 * Plays a single video. start puts a title and a rawId string into the Intent, and init reads them
 * back to title the top bar, set up a NiceVideoPlayer with a TxVideoPlayerController and begin
 * playback. onDestroy releases the player through NiceVideoPlayerManager before the base teardown.
 * A back press while the player is full screen only leaves full screen.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController

class SimplePlayerActivity : AdActivity() {

    companion object PlayerStarter {
        fun start(context: Context, title: String?, rawId: String?) {
            val intent = Intent(context, SimplePlayerActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("rawId", rawId)
            context.startActivity(intent)
        }
    }

    /**
     * 从 Intent 中读取标题和资源 ID，配置顶部栏和播放器控制器并开始播放。
     */
    private fun setupPlayer() {
        val title = intent.getStringExtra("title")
        val rawId = intent.getStringExtra("rawId")

        findViewById<QMUITopBarLayout>(R.id.topBar)!!.setTitle(title)
        findViewById<QMUITopBarLayout>(R.id.topBar)!!.addLeftBackImageButton().setOnClickListener(::onBackClicked)

        findViewById<NiceVideoPlayer>(R.id.videoPlayer).setPlayerType(111)
        // rawId is handed to setUp as the video source and is null when the extra was not given.
        findViewById<NiceVideoPlayer>(R.id.videoPlayer)!!.setUp(rawId, null)

        val controller = TxVideoPlayerController(this)
        controller.setIsSensorLandscape(true)
        // The controller shows the same title as the top bar.
        controller.setTitle(title)
        findViewById<NiceVideoPlayer>(R.id.videoPlayer).setController(controller)
        // Playback starts only after the controller is attached, so the controller is in place
        // from the first frame.
        findViewById<NiceVideoPlayer>(R.id.videoPlayer).start()
    }

    /**
     * 点击返回按钮，关闭当前页面。
     * @param view 被点击的返回按钮视图。
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    override fun init() {
        setupPlayer()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_player
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        super.onDestroy()

    }

    override fun doOnBackPressed() {
        // If isFullScreen is true, back is passed to exitFullScreen() and consumed; otherwise the default back handling
        // runs.
        if (findViewById<NiceVideoPlayer>(R.id.videoPlayer) != null && findViewById<NiceVideoPlayer>(R.id.videoPlayer)!!.isFullScreen) {
            findViewById<NiceVideoPlayer>(R.id.videoPlayer)!!.exitFullScreen()
            return
        }
        super.doOnBackPressed()
    }
}
