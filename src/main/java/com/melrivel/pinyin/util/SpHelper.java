package com.melrivel.pinyin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {

    private final Context context;
    private final String prefsName;

    /**
     * Keeps only the context and the file name. Preferences are looked up on every call, and the
     * platform returns the same cached instance for each name.
     */
    public SpHelper( Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }


    private SharedPreferences.Editor edit2() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }



    public long getLong2(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public String getString2( String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }



    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = edit2();
        edit.putLong(key, value);
        // apply() writes to disk in the background; reads through these preferences see the new
        // value at once.
        edit.apply();
    }

    public void putString2( String key, String value) {
        edit2().putString(key, value).apply();
    }

}
