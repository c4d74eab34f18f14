package com.melrivel.pinyin.dialog

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.melrivel.pinyin.util.singleClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data-bound study dialog inflates through the binding mapper; its button is tap-throttled. */
@RunWith(RobolectricTestRunner::class)
class StudySuccessDialogTest {

    @Test
    fun boundButtonRunsListenerThenCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = StudySuccessDialog.newInstance()
        val clicked = mutableListOf<View>()
        dialog.setOnViewClickListener(object : StudySuccessDialog.IViewClickListener {
            override fun onViewClick(view: View) {
                clicked.add(view)
            }
        })
        dialog.show(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(dialog.dataBinding)
        val button = dialog.dataBinding!!.button
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<View>(button), clicked)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun quickSecondTapIsDroppedExceptOnCheckableViews() {
        val context = RuntimeEnvironment.getApplication()
        var plainTaps = 0
        var checkTaps = 0
        val plain = View(context).apply { singleClick { plainTaps++ } }
        val check = CheckBox(context).apply { singleClick { checkTaps++ } }
        repeat(2) {
            plain.performClick()
            check.performClick()
        }
        assertEquals(1, plainTaps)
        assertEquals(2, checkTaps)
    }
}
