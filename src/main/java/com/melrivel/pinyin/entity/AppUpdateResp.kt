/*
 * Wraps an AppUpdateModel with a code and message, and obj is never null.
 */
package com.melrivel.pinyin.entity

class AppUpdateResp {
    var code = 0
    var msg = ""
    var obj = AppUpdateModel()
}
