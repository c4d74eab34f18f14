/*
 * Builds one OkHttpClient with a file-backed cookie store, 10-second timeouts and two
 * interceptors, then hands it to RxHttp and sets RxHttp's disk cache. Cookies and cache both live
 * under the app's external cache directory. Requests sent before this runs would not use this
 * client or cache.
 */
package com.melrivel.pinyin.util;

import android.app.Application;

import com.melrivel.pinyin.base.FormEncryptInterceptor;
import com.melrivel.pinyin.base.ResponseValidationInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {

    public static void initHttp(Application application) {

        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        /* 1.自定义OkHttpClient对象，按需添加拦截器 */
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new rxhttp.wrapper.cookie.CookieStore(cookieFile)) //设置CookieJar
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)

                .addInterceptor(new FormEncryptInterceptor())
                .addInterceptor(new ResponseValidationInterceptor())
                .build();


        /* 2.初始化RxHttp */
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);


        /* 3.设置缓存 */
        RxHttpPlugins.setCache(
                new File(application.getExternalCacheDir(), "RxHttpCache"), 100000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE//请求失败时读取缓存
        );

        // Leaves the time parameter out of cache keys, so requests that differ only in time share
        // one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");



    }

}
