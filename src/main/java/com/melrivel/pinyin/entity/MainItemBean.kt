/*
 * Groups three drawable resource ids, for bottom, content and GIF images, checked by @DrawableRes.
 */
package com.melrivel.pinyin.entity

import androidx.annotation.DrawableRes

class MainItemBean(
    @DrawableRes var imgResBottom: Int,
    @DrawableRes var imgResContent: Int,
    @DrawableRes var imgResGif: Int
)
