// Stand-in for the 7moor chat SDK's chat screen (com.m7.imkfsdk, not served by any registry): a plain
// screen naming the visitor and the details the app uploaded. There is no chat server behind it, so
// no messages arrive; opening it marks the held unread messages as read.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.moor.imkf.IMChatManager;

import org.json.JSONObject;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        add(root, "在线客服");
        add(root, "访客：" + getIntent().getStringExtra("userName") + "（ID " + getIntent().getStringExtra("userId") + "）");
        JSONObject params = IMChatManager.getInstance().getUserOtherParams();
        if (params != null) {
            for (java.util.Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                add(root, key + "：" + params.opt(key));
            }
        }
        add(root, "客服暂不在线，请稍后再来");
        setContentView(root);
        IMChatManager.getInstance().setUnreadCount(0);
    }

    private void add(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
    }
}
