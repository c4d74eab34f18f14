/*
 * Wraps code and msg around a PolicyInfoObjModel; toString prints all three.
 */
package com.melrivel.pinyin.loginAndVip.model

class PolicyInfoModel {
    var code = 0
    var msg = ""
    var obj = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }

}
