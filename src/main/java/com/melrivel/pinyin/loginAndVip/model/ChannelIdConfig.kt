/*
 * Maps the channel string resource to a numeric id through a fixed table; getValue returns null
 * when that channel name has no entry.
 */
package com.melrivel.pinyin.loginAndVip.model

import com.melrivel.pinyin.App
import com.melrivel.pinyin.R

object ChannelIdConfig {
    private val values = hashMapOf(
        "baidu" to 16,
        "wandoujia" to 14,
        "oppo" to 12,
        "meizu" to 17,
        "xiaomi" to 11,
        "vivo" to 9,
        "huawei" to 8,
        "honor" to 21,
        "three" to 15,
        "tecent" to 13
    )

    @JvmStatic
    fun getValue(): Int? = values[App.getInstance().getString(R.string.channel)]
}
