// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): builds sign-in
// request settings from a default set.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
