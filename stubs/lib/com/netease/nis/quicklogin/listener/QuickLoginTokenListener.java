// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served by any registry): the
// one-click login token callbacks.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);

    void onCancelGetToken();
}
