// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served by any registry).
// One-click login asks the mobile carrier's gateway over cellular data; there is no carrier here, so
// every request answers as on a device without a SIM card, on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    private static final String NO_CARRIER = "未检测到SIM卡或移动数据未开启";
    private static QuickLogin instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        main.post(() -> listener.onGetMobileNumberError("", NO_CARRIER));
    }

    public void onePass(QuickLoginTokenListener listener) {
        main.post(() -> listener.onGetTokenError("", NO_CARRIER));
    }

    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
    }
}
