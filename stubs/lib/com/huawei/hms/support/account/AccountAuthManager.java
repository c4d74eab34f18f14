// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): the HUAWEI ID
// signed in on this device is the one a run or test sets (setSignedInAccount); without one, silent
// sign-in fails and the sign-in page answers as cancelled.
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
    /**
     * HMS status of a sign-in page the user left.
     */
    private static final int SIGN_IN_CANCELLED = 2012;
    private static AuthAccount signedIn;

    /** The HUAWEI ID signed in on this device; null for none. */
    public static void setSignedInAccount(AuthAccount account) {
        signedIn = account;
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(signedIn == null ? Task.failed(new ApiException(SIGN_IN_UNLOGIN, "no HUAWEI ID signed in"))
                : Task.succeeded(signedIn));
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return signedIn == null ? Task.failed(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled")) : Task.succeeded(signedIn);
    }
}
