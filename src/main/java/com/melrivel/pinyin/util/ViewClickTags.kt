package com.melrivel.pinyin.util

import android.view.View
import android.widget.Checkable

/**
 * Returns 0 when no time is stored or the tag holds something other than a Long.
 */
fun <T : View> T.getViewClickTime(): Long =
    (getTag(1766613352) as? Long) ?: 0

/**
 * Must use the same tag key as getViewClickTime.
 */
fun <T : View> T.setViewClickTime(timeInMs: Long) = setTag(1766613352, timeInMs)

/**
 * The same stored click time, by the names Kotlin and Java callers use on ViewClickTags.
 */
object ViewClickTags {
    @JvmStatic
    fun getLastClickTime(view: View): Long = view.getViewClickTime()

    @JvmStatic
    fun setLastClickTime(view: View, timeInMs: Long) = view.setViewClickTime(timeInMs)

    @JvmStatic
    fun getViewClickTime(view: View): Long = view.getViewClickTime()

    @JvmStatic
    fun setViewClickTime(view: View, timeInMs: Long) = view.setViewClickTime(timeInMs)
}

/**
 * Runs block on a tap unless the previous accepted tap on this view was at most interval ms ago.
 * Checkable views are never throttled, so their checked state keeps following every tap.
 */
fun <T : View> T.singleClick(interval: Long = 200, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - getViewClickTime() > interval || this is Checkable) {
            setViewClickTime(now)
            block(this)
        }
    }
}
