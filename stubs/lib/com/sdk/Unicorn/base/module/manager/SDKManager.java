// Stand-in for China Unicom's one-click login SDK (bundled with NetEase quick login, not served by any
// registry): this stand-in opens no connection, so there is none to release.
package com.sdk.Unicorn.base.module.manager;

import android.content.Context;

public class SDKManager {
    public static void releaseConnect(Context context) {
    }
}
