/*
 * Shows one idiom passed in the launching intent and plays its audio with a seek bar. init binds
 * the text and image, then playAudio builds a fresh MediaPlayer for the item's URL. When
 * preparation finishes, onAudioPrepared sizes the seek bar in milliseconds, starts playback and
 * starts ProgressHandler ticks, which move the bar every 50 ms while audio plays. If the player
 * reports an error, onAudioError retries with the OSS file for the title. The shared seeking flag
 * stops ticks from overwriting the bar while the user drags it, and the player is paused in
 * onPause and released in onDestroy.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.IdiomBean
import com.melrivel.pinyin.util.NetworkUtil
import com.melrivel.pinyin.util.oss.OssHelper
import kotlinx.android.synthetic.main.activity_idiom.*
import org.jetbrains.anko.startActivity

class IdiomActivity : AdActivity() {

    private lateinit var idiomBean: IdiomBean
    /**
     * Starts as an unprepared instance, so the first releasePlayer call inside playAudio has an
     * object to act on; playAudio swaps in a new player for each URL.
     */
    private var player: MediaPlayer = MediaPlayer()
    /**
     * True while the user's finger is on the seek bar; ProgressHandler reads it to skip position
     * updates, and it is cleared when the drag ends.
     */
    private var seeking: Boolean = false

    companion object {
        /**
         * paramsModel goes into the intent under the same key init reads back; a null context
         * starts nothing.
         */
        fun start(context: Context?, paramsModel: IdiomBean?) {
            context?.startActivity<IdiomActivity>("paramsModel" to paramsModel)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_idiom

    override fun init() {
        ivBack.setOnClickListener { onBackClicked(it) }
        // A missing extra makes this cast throw, since null cannot be cast to the non-null
        // IdiomBean.
        idiomBean = intent.getSerializableExtra("paramsModel") as IdiomBean
        bindIdiomViews()

        showLoading("正在加载音频...")
        println("=============IdiomActivity idiomBean.audioUrl ============ ${idiomBean.audioUrl}")
        // An empty audioUrl is no address at all, so it goes to the OSS file at once.
        playAudio(idiomBean.audioUrl.ifEmpty { OssHelper.getInstance().getUrl("audio/成语音频/" + idiomBean.title + ".mp3") })

        // Registered after playAudio, so it attaches to the player that call created.
        player.setOnErrorListener { mp, what, extra -> onAudioError(mp, what, extra) }

        qib_play.setOnClickListener{ onPlayClicked(it) }
    }

    // Falls back to the audio file stored on OSS when the original URL fails
    private fun onAudioError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val audioUrl = OssHelper.getInstance().getUrl("audio/成语音频/" + idiomBean.title + ".mp3")
        println("=============IdiomActivity setOnErrorListener ============$what----$extra----${audioUrl}")
        playAudio(audioUrl)
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener for it.
        return true
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onPlayClicked(v: View) {
        // The button toggles, and its icon shows the action the next tap will take.
        if (player.isPlaying) {
            qib_play.setImageResource(R.drawable.ic_play)
            player.pause()
        } else {
            qib_play.setImageResource(R.drawable.ic_pause)
            player.start()
            // Restarts the progress ticks, which stop on their own once the player is no longer
            // playing.
            progressHandler.sendTick()
        }
    }

    /**
     * Runs on the main looper so handleMessage can touch the views; each tick reschedules itself
     * only while playing, so a pause or completion ends the loop until sendTick is called again.
     */
    private inner class ProgressHandler(looper: Looper) : Handler(looper) {

        private val updateRunnable = Runnable{ sendTick() }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (player.isPlaying) {
                if (!seeking) {
                    sb_idiom.progress = player.currentPosition
                }
                // At 50 ms per tick, a 3000 ms clip gets about 60 bar updates.
                postDelayed(updateRunnable, 50)
            }
        }

        fun sendTick() {
            sendEmptyMessage(0)
        }
    }

    private val progressHandler = ProgressHandler(Looper.getMainLooper())

    private fun bindIdiomViews() {

        tv_idiom_pinyin.text = idiomBean.pinyin
        tv_idiom.text = idiomBean.title
        tv_idiom_des.text = idiomBean.description

        // The OSS image is the thumbnail request, so it can show while idiomBean.img is still
        // loading.
        val imageUrl = OssHelper.getInstance().getUrl("image/成语图片/" + idiomBean.title + ".jpg")

        Glide.with(App.getInstance()).load(idiomBean.img).thumbnail(Glide.with(App.getInstance()).load(imageUrl)).into(ivIdiomImg)
    }

    /**
     * Any exception from the player calls is printed and swallowed, so the function returns Unit
     * either way.
     */
    private fun playAudio(url: String) = try {
        // The previous player is stopped and released before the field is replaced.
        releasePlayer()
        player = MediaPlayer()
        player.setDataSource(url)
        player.setOnPreparedListener { onAudioPrepared(it) }
        player.setOnCompletionListener { onAudioCompleted(it) }
        player.prepareAsync()
        // The seek listener reaches the player through the field, so onStopTrackingTouch always
        // seeks whichever player is current.
        sb_idiom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // progress is in milliseconds because max is taken from the duration.
                tv_idiom_time1.text = NetworkUtil.formatMinutesSeconds(sb_idiom.progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                player.seekTo(sb_idiom.progress)
            }

        })
        player.isLooping = false
        player.prepareAsync()
        player.start()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    private fun onAudioPrepared(it: MediaPlayer) {
        dismissLoading()
        // Bar units become milliseconds, matching currentPosition and seekTo.
        sb_idiom.max = it.duration
        tv_idiom_time2.text = NetworkUtil.formatMinutesSeconds(it.duration.toLong())
        player.start()
        progressHandler.sendTick()
    }

    private fun onAudioCompleted(it: MediaPlayer?) {
        qib_play.setImageResource(R.drawable.ic_play)
        // Rewinds so the next play tap starts from the beginning; the ticks have already stopped
        // because isPlaying is false.
        player.seekTo(0)
        sb_idiom.progress = 0
    }

    private fun releasePlayer() {
        player.stop()
        player.reset()
        player.release()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback is not resumed on return; the user must tap play again.
        if (player.isPlaying) {
            qib_play.setImageResource(R.drawable.ic_play)
            player.pause()
        }
    }

}
