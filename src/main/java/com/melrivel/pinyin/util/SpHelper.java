/*
 * Wraps one named SharedPreferences file in private mode, looking it up from the stored Context on
 * every get or put. Puts use apply, so later reads see the value at once while the disk write
 * happens in the background.
 */
package com.melrivel.pinyin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {

    private final Context context;
    private final String prefsName;

    public SpHelper( Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }


    private SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }



    /**
     * Throws ClassCastException if the key holds a value that is not a long.
     */
    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public String getString( String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }



    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void putString( String key, String value) {
        edit().putString(key, value).apply();
    }

}
