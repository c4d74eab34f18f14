// Stand-in for the 7moor chat SDK (com.moor.imkf, not served by any registry): keeps the visitor's
// extra fields and an unread count; with no chat server nothing adds to that count but setUnreadCount.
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
    private volatile int unreadCount;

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
        int count = unreadCount;
        new Handler(Looper.getMainLooper()).post(() -> listen.onUnRead(count));
    }

    public JSONObject getUserOtherParams() {
        return userOtherParams;
    }

    /** The count of messages from the service the visitor has not read yet; the chat screen clears it. */
    public void setUnreadCount(int count) {
        unreadCount = count;
    }
}
