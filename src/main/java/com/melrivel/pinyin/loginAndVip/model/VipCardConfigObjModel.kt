/*
 * Holds one nullable image URL string, null until assigned.
 */
package com.melrivel.pinyin.loginAndVip.model

class VipCardConfigObjModel {
    var imageUrl: String? = null
}
