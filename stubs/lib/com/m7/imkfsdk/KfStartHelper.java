// Stand-in for the 7moor customer-service chat SDK (com.m7.imkfsdk, not served by any registry). There
// is no chat server behind it: starting a chat opens the plain chat screen chat.ChatActivity.
package com.m7.imkfsdk;

import android.content.Context;
import android.content.Intent;

import com.m7.imkfsdk.chat.ChatActivity;

import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.utils.YKFUtils;

public class KfStartHelper {
    private static final KfStartHelper instance = new KfStartHelper();

    private IMoorImageLoader imageLoader;

    public static KfStartHelper getInstance() {
        return instance;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Context context = YKFUtils.getInstance().getApplication();
        if (context != null) {
            context.startActivity(new Intent(context, ChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("accessId", accessId).putExtra("userName", userName).putExtra("userId", userId));
        }
    }
}
