/*
 * Wraps SwitchSetData with a code and message, and data starts as a default instance, never null.
 */
package com.melrivel.pinyin.entity

class SwitchSetModel {
    var code = 0
    var msg = ""
    var data = SwitchSetData()
}
