// Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served by any registry): init and
// start, with no network. start() answers success once init() has had an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager adManager = new TTAdManager();
    /** When set (by a test), start() fails with this message, as the SDK does when it can't start. */
    public static String startFailure;

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        if (context == null || adConfig == null || TextUtils.isEmpty(adConfig.appId)) {
            return false;
        }
        config = adConfig;
        return true;
    }

    public static void start(Callback callback) {
        // The result comes on the main thread, after this call returns, as the SDK's does.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || startFailure != null) {
                callback.fail(4000, startFailure != null ? startFailure : "TTAdSdk.init was not called with an app id");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready && startFailure == null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.data = adConfig.data;
        }
    }
}
