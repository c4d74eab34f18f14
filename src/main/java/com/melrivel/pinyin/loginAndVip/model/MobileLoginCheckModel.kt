/*
 * Pairs a code and msg with an eagerly created MobileLoginCheckDataModel.
 */
package com.melrivel.pinyin.loginAndVip.model

class MobileLoginCheckModel {
    var code = 0
    var msg = ""
    var data = MobileLoginCheckDataModel()
}
