/*
 * Empty class with no state; only its type distinguishes an instance.
 */
package com.melrivel.pinyin.loginAndVip.model

class UserEvent
