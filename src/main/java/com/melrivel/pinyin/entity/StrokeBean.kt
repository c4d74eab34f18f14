/*
 * Mutable record of id, name, stroke count, py, pinyin, radicals and an isSelect flag.
 */
package com.melrivel.pinyin.entity

class StrokeBean {
    var id: Long = 0
    var name = ""
    var strokeCount = 0
    var py = ""
    var pinyin = ""
    var radicals = ""
    var isSelect = false
}
