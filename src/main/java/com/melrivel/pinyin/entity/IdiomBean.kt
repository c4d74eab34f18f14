/*
 * Serializable holder of five strings (title, pinyin, description, img, audioUrl), all empty by
 * default.
 */
package com.melrivel.pinyin.entity

import java.io.Serializable

class IdiomBean : Serializable {
    var title = ""
    var pinyin = ""
    var description = ""
    var img = ""
    var audioUrl = ""
}
