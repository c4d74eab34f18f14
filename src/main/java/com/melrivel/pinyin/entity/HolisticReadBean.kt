/*
 * Pairs front and back image ids with card text, all mutable after construction.
 */
package com.melrivel.pinyin.entity

class HolisticReadBean(var frontImg: Int, var backImg: Int, var cardText: String)
