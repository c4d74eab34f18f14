/*
 * Mutable holder for a single phone string, empty by default.
 */
package com.melrivel.pinyin.loginAndVip.model

class MobileLoginCheckDataModel {
    var phone = ""
}
