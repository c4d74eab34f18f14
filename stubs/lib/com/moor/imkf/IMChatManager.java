// Stand-in for the 7moor chat SDK (com.moor.imkf, not served by any registry): keeps the visitor's
// extra fields; with no chat server there are never unread messages.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class IMChatManager {
    private static final IMChatManager instance = new IMChatManager();

    public interface HttpUnReadListen {
        void onUnRead(int count);
    }

    private JSONObject userOtherParams;

    public static IMChatManager getInstance() {
        return instance;
    }

    /**
     * listener: the SDK's upload result listener (may be null); nothing is uploaded here.
     */
    public void setUserOtherParams(String label, JSONObject params, boolean isUpdate, Object listener) {
        userOtherParams = params;
    }

    public void getMsgUnReadCountFromService(String accessId, String userName, String userId,
                                             HttpUnReadListen listen) {
        new Handler(Looper.getMainLooper()).post(() -> listen.onUnRead(0));
    }
}
