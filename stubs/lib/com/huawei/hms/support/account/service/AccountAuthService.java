// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): sign-in
// with the HUAWEI ID signed in on this device (see AccountAuthManager).
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    private final Task<AuthAccount> silent;

    public AccountAuthService(Task<AuthAccount> silent) {
        this.silent = silent;
    }

    public Task<AuthAccount> silentSignIn() {
        return silent;
    }

    /**
     * The sign-in page of HMS Core (package com.huawei.hwid).
     */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
    }
}
