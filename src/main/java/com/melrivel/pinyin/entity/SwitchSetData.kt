/*
 * Holds an if_need_vip flag, false by default, and a payReferer string, empty by default.
 */
package com.melrivel.pinyin.entity

class SwitchSetData {
    var if_need_vip = false
    var payReferer = ""
}
