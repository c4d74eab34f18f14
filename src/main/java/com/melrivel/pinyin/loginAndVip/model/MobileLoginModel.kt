/*
 * Mutable holder for a prefetch flag, message, token and mobile string.
 */
package com.melrivel.pinyin.loginAndVip.model

class MobileLoginModel {
    var isPrefetchResult = false
    var msg = ""
    var token = ""
    var mobile = ""
}
