// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): the privacy switches an app can
// override. This stand-in reads no device data whatever they answer.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
