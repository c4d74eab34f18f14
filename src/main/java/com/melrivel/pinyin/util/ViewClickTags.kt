package com.melrivel.pinyin.util

import android.view.View

/**
 * Returns 0 when no time is stored or the tag holds something other than a Long.
 */
fun <T : View> T.getViewClickTime(): Long =
    (getTag(1766613352) as? Long) ?: 0

/**
 * Must use the same tag key as getViewClickTime.
 */
fun <T : View> T.setViewClickTime(timeInMs: Long) = setTag(1766613352, timeInMs)
