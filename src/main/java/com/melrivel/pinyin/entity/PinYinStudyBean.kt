/*
 * Serializable record of id, grade, word, pinyin, four options and answer, with isSelect false and
 * isLock 1 by default.
 */
package com.melrivel.pinyin.entity

import java.io.Serializable

class PinYinStudyBean : Serializable {
    var id: Long = 0
    var isSelect = false
    var grade = ""
    var word = ""
    var pinyin = ""
    var optionA = ""
    var optionB = ""
    var optionC = ""
    var optionD = ""
    var answer = ""
    var isLock = 1
}
