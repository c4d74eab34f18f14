// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served by any registry): the
// callbacks of fetching this phone's masked number before a one-click login.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
