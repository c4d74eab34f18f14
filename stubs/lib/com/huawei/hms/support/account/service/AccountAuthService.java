// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): sign-in
// through HMS Core, which is not present, so silent sign-in fails without an ApiException.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    public Task<AuthAccount> silentSignIn() {
        return Task.failed(new IllegalStateException("HMS Core is not available"));
    }

    /**
     * The sign-in page of HMS Core (package com.huawei.hwid).
     */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
    }
}
