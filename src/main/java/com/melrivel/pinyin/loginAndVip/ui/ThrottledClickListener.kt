/*
 * Finishes the owning VipActivity when clickView is clicked, dropping clicks that come within
 * minInterval milliseconds of the last accepted one.
 */
package com.melrivel.pinyin.loginAndVip.ui

import android.view.View
import android.widget.Checkable
import com.melrivel.pinyin.util.getViewClickTime
import com.melrivel.pinyin.util.setViewClickTime

class ThrottledClickListener(
    private val clickView: View,
    private val minInterval: Long,
    private val owner: VipActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val previousTimeMillis = clickView.getViewClickTime()
        // blocker for min interval to consecutive click
        val intervalElapsed = currentTimeMillis - previousTimeMillis > minInterval
        // Checkable views are never throttled
        if (intervalElapsed || clickView is Checkable) {
            clickView.setViewClickTime(currentTimeMillis)
            owner.finish()
        }
    }
}
