/*
 * Holds a letter string, a drawable id, a list of tone strings and an isSecret flag.
 */
package com.melrivel.pinyin.entity

import androidx.annotation.DrawableRes

class PinyinBean(
    var textLetter: String,
    @DrawableRes var imgRes: Int,
    var textTone: List<String>,
    var isSecret: Boolean,
)
