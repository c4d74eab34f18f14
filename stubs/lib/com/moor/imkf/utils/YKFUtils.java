// Stand-in for the 7moor chat SDK (not served by any registry): gives the SDK code the application.
package com.moor.imkf.utils;

import android.app.Application;

public class YKFUtils {
    private static final YKFUtils instance = new YKFUtils();

    public static YKFUtils getInstance() {
        return instance;
    }

    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
