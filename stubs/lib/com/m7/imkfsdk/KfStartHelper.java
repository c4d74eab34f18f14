// Stand-in for the 7moor customer-service chat SDK (com.m7.imkfsdk, not served by any registry). There
// is no chat server behind it: starting a chat tells the user the service is unavailable.
package com.m7.imkfsdk;

import android.content.Context;
import android.widget.Toast;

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
            Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
