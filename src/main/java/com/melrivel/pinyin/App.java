package com.melrivel.pinyin;

import android.app.Application;
import android.content.Context;

import com.melrivel.pinyin.util.HttpConfig;

import java.io.File;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The application: one instance per process, reachable from code that has no Context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.initHttp(this);
        // A request whose caller gave no error handler must not end the process when it fails.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * Channels whose ad account differs from the default one (AdConfig picks its ids by this).
     */
    public boolean isSpecialVendor() {
        String channel = getString(R.string.channel);
        return "huawei".equals(channel) || "vivo".equals(channel);
    }

    /**
     * Folder that holds the local copy of the shipped database; created when missing.
     */
    public String getDatabaseDir() {
        File dir = getDatabasePath("pinyin1.db").getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
