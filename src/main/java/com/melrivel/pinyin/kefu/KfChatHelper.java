/*
 * A lazily created singleton that configures the customer-service chat SDK once, setting its
 * request base and image loader. It then opens chat or queries unread counts for the logged-in
 * user. initChat first uploads app, device and user details as extra parameters and then starts
 * the chat. initChat and getUnreadCount both send the username for login type "1", otherwise the
 * nickname, together with the user id.
 */
package com.melrivel.pinyin.kefu;

import android.os.Build;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class KfChatHelper {

    /**
     * Holder idiom: the instance, and with it init, is created on the first getInstance call, and
     * JVM class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final KfChatHelper instance = new KfChatHelper();
    }

    public static KfChatHelper getInstance() {
        return SingletonHolder.instance;
    }

    private KfStartHelper kfHelper;

    private KfChatHelper() {
        init();
    }

    /**
     * Turns the stored login type code into a readable label for the uploaded user info; an
     * unrecognised code becomes "未知".
     */
    private String getLoginTypeName(String type) {
        switch (type) {
            case "1":
                return "账号登录";
            case "2":
                return "微信登录";
            case "3":
                return "QQ登录";
            case "4":
                return "华为账号登录";
            case "5":
                return "手机号登录";
            case "6":
                return "验证码登录";
            default:
                return "未知";
        }
    }

    private void init() {
        kfHelper = KfStartHelper.getInstance();
        // Set once at construction, before any chat or unread-count call can run.
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);
        kfHelper.setImageLoader(new KfImageLoader());
    }

    private void uploadUserInfo(User bean) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("包名", "com.melrivel.pinyin");
            jo.put("App版本", "v3.1.7");
            jo.put("App名称", App.getInstance().getString(R.string.app_name));
            jo.put("公司", App.getInstance().getString(R.string.app_company));
            jo.put("渠道", App.getInstance().getString(R.string.app_channel));
            jo.put("手机型号", Build.MODEL);
            jo.put("手机类型", Build.BRAND);
            jo.put("手机系统版本", Build.VERSION.RELEASE);
            jo.put("AndroidSDK", Build.VERSION.SDK_INT);

            jo.put("用户ID", bean.getId());
            jo.put("用户名", bean.getUsername());
            jo.put("用户昵称", bean.getNickName());
            jo.put("会员用户", UserManager.getInstance().isVip() ? "是" : "不是");
            jo.put("用户登录方式", getLoginTypeName(bean.getLoginType()));

            // A JSON failure is only logged, and initChat still goes on to start the chat.
            IMChatManager.getInstance().setUserOtherParams("", jo, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息
     */
    public void getUnreadCount(IMChatManager.HttpUnReadListen listen) {
        // Returns without calling the listener when no user is logged in, so callers get no
        // callback in that case.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        User user = UserManager.getInstance().getUser();
        String name = "1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName();
        IMChatManager.getInstance().getMsgUnReadCountFromService("YOUR_KEFU_ACCESS_ID", name, user.getId(), listen);
    }

    public void initChat() {
        // There is no login check here, unlike getUnreadCount, so a user must be logged in before
        // this is called.
        User bean = UserManager.getInstance().getUser();

        uploadUserInfo(bean);

        String userName = "1".equals(bean.getLoginType()) ? bean.getUsername() : bean.getNickName();
        kfHelper.initSdkChat("YOUR_KEFU_ACCESS_ID", userName, bean.getId());
    }
}
