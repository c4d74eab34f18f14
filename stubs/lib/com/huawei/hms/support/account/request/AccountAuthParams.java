// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): sign-in
// request settings.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
