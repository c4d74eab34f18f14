package com.melrivel.pinyin.api

/**
 * Names of the VIP types; a type is the productKey of the goods that was bought.
 */
object VipTypes {

    fun getVipTypeName(vipType: String?): String = when (vipType) {
        "0" -> "永久会员"
        "1" -> "月度会员"
        "2" -> "季度会员"
        "3" -> "年度会员"
        "4" -> "半年会员"
        else -> "VIP会员"
    }
}
