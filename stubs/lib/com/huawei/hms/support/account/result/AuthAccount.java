// Stand-in for Huawei HMS Account Kit (com.huawei.hms:hwid, not served by any registry): a signed-in
// HUAWEI ID.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private String displayName;
    private String openId;

    public AuthAccount(String displayName, String openId) {
        this.displayName = displayName;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}
