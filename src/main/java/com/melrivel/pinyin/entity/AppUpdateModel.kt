/*
 * Holds an app name, apk URL, version name, change text and isRenew, defaulting to 1.
 */
package com.melrivel.pinyin.entity

class AppUpdateModel {
    var appName = ""
    var apkUrl = ""
    var versionName = ""
    var renewContent = ""
    var isRenew = 1
}
