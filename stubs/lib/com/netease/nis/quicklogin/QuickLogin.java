// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served by any registry).
// One-click login asks the mobile carrier's gateway over cellular data; there is no carrier here, so
// this phone's number is the one a run or test sets (setPhoneNumber, or -Dquicklogin.phone). Without
// one every request answers as on a device without a SIM card. Answers come on the main thread; the
// access code carries the number (Base64), which the server stand-in for ye.dun.163.com reads back
// as the carrier would.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class QuickLogin {

    private static final String NO_CARRIER = "未检测到SIM卡或移动数据未开启";
    private static QuickLogin instance;
    private static String phoneNumber = System.getProperty("quicklogin.phone");
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    /** This phone's number as the carrier knows it; null for no SIM card. */
    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = phoneNumber;
        main.post(() -> {
            if (number == null) {
                listener.onGetMobileNumberError("", NO_CARRIER);
            } else {
                listener.onGetMobileNumberSuccess(UUID.randomUUID().toString(),
                        number.substring(0, 3) + "****" + number.substring(number.length() - 4));
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        String number = phoneNumber;
        main.post(() -> {
            if (number == null) {
                listener.onGetTokenError("", NO_CARRIER);
            } else {
                listener.onGetTokenSuccess(UUID.randomUUID().toString(),
                        Base64.getEncoder().encodeToString(number.getBytes(StandardCharsets.UTF_8)));
            }
        });
    }

    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
    }
}
