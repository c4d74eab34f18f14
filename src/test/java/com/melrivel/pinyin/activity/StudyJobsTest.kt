/*
 * Drives the pinyin study screens as a signed-in VIP user under Robolectric: the pinyin quiz
 * reached from home, the order in which words unlock, the tracing pad, and radical stroke
 * practice. JUnit makes a new instance for each test, so the field initialisers start a
 * StandInServer on the port of AppConfig.serverUrl and sign in before any screen opens. Screens
 * are opened or followed through AppDriver. The helpers wait after every tap so posted UI work
 * settles before assertions read views. After each test the user is logged out, the server is
 * stopped, and every screen AppDriver holds is taken off the default EventBus.
 */
package com.melrivel.pinyin.activity

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrivel.pinyin.AppDriver
import com.melrivel.pinyin.R
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.base.BaseDialog
import com.melrivel.pinyin.entity.event.EventBusBean
import com.melrivel.pinyin.loginAndVip.model.User
import com.melrivel.pinyin.server.StandInServer
import com.melrivel.pinyin.util.ClickFilter
import com.melrivel.pinyin.util.PinyinData
import com.melrivel.pinyin.util.PinyinDatabase.getWordsByGrade
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** J6-J8 as a VIP user (the gate lets later items through). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StudyJobsTest {
    private val app = AppDriver()
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The sign-in sits in the same initialiser as the server start, so a user with vipType "3" is
     * saved before the test body opens its first activity.
     */
    private val server = StandInServer.start(AppConfig.serverUrl.toHttpUrl().port)
        .also { AppDriver.signInAsVip(it, User().apply { vipType = "3" }) }

    @After // EventBus outlives the test: screens left registered would take later gate replies
    fun stop() = UserManager.getInstance().logout().also { server.stop(); app.screens.forEach(EventBus.getDefault()::unregister) }

    /**
     * The condition never holds, so the wait always lasts the full ms, 200 by default, letting
     * queued main-thread and background work run.
     */
    private fun idle(ms: Long = 200) = app.waitFor({ false }, ms)
    /**
     * Each tap is followed by that wait, so a dialog or started screen exists by the time the next
     * line looks for it.
     */
    private fun tap(v: View) = v.performClick().also { idle() }
    private fun Activity.tap(id: Int) = tap(findViewById(id))
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.dialog(tag: String) =
        (this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as BaseDialog<*>?
    private fun Activity.tapItem(rv: Int, pos: Int) = findViewById<RecyclerView>(rv).let {
        it.scrollToPosition(pos); idle(); tap(it.findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    /**
     * Opens MainActivity, taps the home card at adapter position card, and returns the screen that
     * tap starts.
     */
    private fun fromHome(card: Int): Activity {
        val home = app.open(Intent(ctx, MainActivity::class.java))
        ClickFilter.isFastClick(); Thread.sleep(250); idle(300)
        home.tapItem(R.id.rv_main, card)
        return app.followNext()
    }

    /**
     * Opens the quiz for a single word directly, chosen by the grade name and word id extras,
     * skipping the home and list screens.
     */
    private fun quiz(grade: String, id: Long) = app.open(Intent(ctx, PinYinStudyDetailActivity::class.java)
        .putExtra("key_param_id", id).putExtra("key_param_grade", grade))

    /**
     * Taps the given answer option, then the button inside the success dialog; a wrong option
     * shows no such dialog, so the !! fails.
     */
    private fun Activity.passWith(option: Int) =
        tap(option).also { tap(dialog("StudySuccessDialog")!!.dataBinding!!.root.findViewById(R.id.button)) }

    @Test
    fun quizFromHome() {
        // Card 4 leads to a grade list; the first grade and then its first word open the quiz.
        fromHome(4).tapItem(R.id.rv_list, 0)
        app.followNext().tapItem(R.id.rv_list, 0)
        val quiz = app.followNext()
        // Option B is wrong for the first word and must bring up the failure dialog; its button is
        // tapped before option A is tried.
        quiz.tap(R.id.tvOptionB)
        assertTrue(quiz.dialog("StudyFailureDialog")!!.isShowing())
        tap(quiz.dialog("StudyFailureDialog")!!.dataBinding!!.root.findViewById(R.id.button))
        quiz.passWith(R.id.tvOptionA)
        // Passing sets isLock to 0 on the grade's first word in the database and moves the quiz on
        // to 地.
        assertEquals(0, getWordsByGrade("一年级上册")[0].isLock)
        assertEquals("地", quiz.text(R.id.tvChar))
    }

    @Test
    fun wordsUnlockInOrder() {
        val list = app.open(Intent(ctx, PinYinStudyListActivity::class.java).putExtra("key_param", "一年级上册"))
        // Row 1 is still locked here, so the tap shows only the order tip and starts no screen.
        list.tapItem(R.id.rv_list, 1)
        assertEquals(listOf("请按顺序解锁题目"), AppDriver.texts(AppDriver.shownDialog()!!.window!!.decorView))
        assertNull(app.followNext())
        // Posting event code 10000 with the first word is enough for the open list to let row 1
        // through on the next tap.
        EventBus.getDefault().post(EventBusBean(10000, getWordsByGrade("一年级上册")[0]))
        list.tapItem(R.id.rv_list, 1)
        assertEquals("地", app.followNext().text(R.id.tvChar))
    }

    @Test
    fun onlyTheExactPinyinIsRight() {
        val quiz = quiz("一年级上册", 2) // 地 dì: dī dí dǐ dì
        // Each of the three other tones must be rejected: after all three, no success dialog has
        // been added.
        listOf(R.id.tvOptionA, R.id.tvOptionB, R.id.tvOptionC).forEach { quiz.tap(it) }
        assertNull(quiz.dialog("StudySuccessDialog"))
        quiz.tap(R.id.tvOptionD)
        assertTrue(quiz.dialog("StudySuccessDialog")!!.isShowing())
    }

    @Test
    fun lastWordOfAGradeStays() {
        val quiz = quiz("一年级下册", 9)
        // After a pass on word 9 the screen keeps showing 草 instead of moving on. The fourth word
        // in that grade's list then reads isLock 0.
        quiz.passWith(R.id.tvOptionD)
        assertEquals("草", quiz.text(R.id.tvChar))
        assertEquals(0, getWordsByGrade("一年级下册")[3].isLock)
    }

    @Test
    fun tracePinyinFromHome() {
        val screen = fromHome(5)
        // Two seconds give the template image time to load before its width is compared with the
        // error image.
        idle(2000)
        val template = screen.findViewById<ImageView>(R.id.img_draw).drawable.intrinsicWidth
        assertTrue(template > ctx.getDrawable(R.mipmap.ic_draw_error)!!.intrinsicWidth) // not the error image
        val pad = screen.findViewById<View>(R.id.paint_view)
        // A press at (10, 10) and a move to (100, 100) draw a diagonal stroke through (50, 50),
        // the pixel ink() samples.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        // Renders the pad into a 200 by 200 bitmap and reads the pixel at (50, 50), which lies on
        // the stroke.
        val ink = { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { pad.draw(Canvas(it)) }.getPixel(50, 50) }
        assertEquals(Color.RED, ink())
        screen.tap(R.id.ib_next)
        assertEquals("o", screen.text(R.id.tv_txt))
        // Moving to the next letter clears the pad, so the sampled pixel reads 0, fully
        // transparent.
        assertEquals(0, ink())
        val modes = screen.findViewById<ViewGroup>(R.id.radioGroup)
        // Radio child 0 shows b and child 1 shows o, and going back to 0 shows b again. The loop
        // after this opens img/draw/<letter>.png for every initial and final, with ü written as v,
        // so a missing template fails the test.
        listOf(0 to "b", 1 to "o", 0 to "b").forEach { (mode, letter) -> tap(modes.getChildAt(mode)); assertEquals(letter, screen.text(R.id.tv_txt)) }
        (PinyinData.getInitials() + PinyinData.getFinals()).forEach { ctx.assets.open("img/draw/${it.replace("ü", "v")}.png").close() }
    }

    @Test
    fun strokePracticeFromHome() {
        val played = mutableListOf<DataSource>()
        // Asset file descriptors are keyed by their start offset, so each played source can be
        // matched to the wav asset it came from.
        DataSource.setFileDescriptorTransform { _, offset -> "$offset" }
        // Records each data source a MediaPlayer is given and reports a 100 ms clip with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(100, 0) }
        val radicals = fromHome(6)
        tap(radicals.findViewById<ViewGroup>(R.id.radioGroup).getChildAt(1)) // 常用偏旁
        radicals.tapItem(R.id.rv_list, 0)
        app.followNext().tapItem(R.id.rv_list, 2)
        val detail = app.followNext()
        // A character with two readings shows them on two lines, zhī and zhǐ, next to its radical
        // 口.
        assertEquals(listOf("只", "zhī\nzhǐ", "口"), listOf(R.id.tv_txt, R.id.tvPinYin, R.id.tvRadicals).map { detail.text(it) })
        detail.tap(R.id.ivPlay)
        idle(1000)
        // One tap on play must play both readings in order: the zhi1 asset, then zhi3.
        assertEquals(listOf("zhi1", "zhi3").map { DataSource.toDataSource("${ctx.assets.openFd("audio/$it.wav").startOffset}") }, played)
        val none = app.open(Intent(ctx, WriteChineseDetailActivity::class.java).putExtra("key_param", "无此偏旁"))
        // A radical key with no entries hides both the previous and next buttons.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(R.id.ib_pre, R.id.ib_next).map { none.findViewById<View>(it).visibility })
    }
}
