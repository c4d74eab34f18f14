/*
 * Holds an id and page URL; toString shows only the URL.
 */
package com.melrivel.pinyin.loginAndVip.model

class PolicyInfoObjModel {
    var id = 0
    var pageUrl = ""
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }

}
