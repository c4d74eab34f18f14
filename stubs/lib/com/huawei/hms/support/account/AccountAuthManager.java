// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): without HMS
// Core no HUAWEI ID is signed in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /**
     * HMS status of a sign-in that has no signed-in HUAWEI ID.
     */
    private static final int SIGN_IN_UNLOGIN = 2001;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.failed(new ApiException(SIGN_IN_UNLOGIN, "no HUAWEI ID signed in"));
    }
}
