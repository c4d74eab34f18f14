/*
 * Wraps code and msg around an eagerly created VipCardConfigObjModel.
 */
package com.melrivel.pinyin.loginAndVip.model

class VipCardConfigModel {
    var code = 0
    var msg = ""
    var obj = VipCardConfigObjModel()
}
