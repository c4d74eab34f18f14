package com.melrivel.pinyin.util.viewtag

import android.view.View

// The value is stored as a view tag under a fixed key
var <T : View> T.longTag: Long
    get() {
        // Returns 0 when no tag is set under this key or the tag is not a Long.
        return (getTag(1766613352) as? Long) ?: 0
    }
    set(value) {
        setTag(1766613352, value)
    }
