/*
 * Wraps the ad SDK's start-up. initSdk runs TTAdSdk.init at most until it succeeds once in the
 * process, then starts the SDK or reports success at once if it is already ready. The
 * personalised-ads choice is stored under "isOpen" in the "ADNotice" preferences (default true)
 * and is sent as JSON data both at init and on later changes.
 */
package com.melrivel.pinyin.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager {
    /**
     * Set from init's result, so a false result makes the next initSdk call try again.
     */
    private static boolean sdkInitialized = false;

    /**
     * 构建广告配置参数
     */
    private static TTAdConfig buildAdConfig() {
        // The app id is read when the config is built, so AdConfig.setAdAppId from the server
        // reply must run before initSdk, as the launcher's order ensures.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isAdNoticeOpen()))
                .allowShowNotify(true)        // 是否允许sdk展示通知栏提示
                .debug(false)                // 关闭debug日志
                .supportMultiProcess(false)   // 关闭多进程
                .customController(new TTCustomController() {
                    // The controller forbids the SDK every permission it asks about here: phone
                    // state, Android ID, external storage writes and alist.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .build();
    }

    /**
     * 初始化SDK（如果需要的话）
     */
    private static void initSdkIfNeeded(TTAdSdk.Callback callback) {
        if (!sdkInitialized) {
            sdkInitialized = TTAdSdk.init(App.getInstance(), buildAdConfig());
        }
        startSdk(callback);
    }

    /**
     * 启动SDK
     */
    private static void startSdk(TTAdSdk.Callback callback) {
        // When the SDK is already ready, success is called synchronously on the caller's thread.
        if (TTAdSdk.isSdkReady()) {
            if (callback != null) {
                callback.success();
            }
        }
        else {
            // Results of start are forwarded unchanged; a null callback is allowed and simply gets
            // nothing.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }
    }

    /**
     * 获取广告管理器实例
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 构建个性化广告数据
     */
    private static String buildPersonalAdsData(boolean isAdNoticeOpen) {
        // For true this yields [{"name":"personal_ads_type","value":"1"}], for false the same with
        // "0"; on any exception the result is an empty string.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", isAdNoticeOpen ? "1" : "0");
            jsonArray.put(object);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isAdNoticeOpen() {
        SharedPreferences sp = App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been saved.
        return sp.getBoolean("isOpen", true);
    }

    /**
     * 初始化广告SDK
     */
    public static void initSdk(TTAdSdk.Callback callback) {
        initSdkIfNeeded(callback);
    }

    /**
     * 检查SDK是否已准备就绪
     */
    public static boolean isSdkReady() {
        // Requires both this class's init flag and the SDK's own ready state.
        return sdkInitialized && TTAdSdk.isSdkReady();
    }

    /**
     * Whether the personalised-ads notice and switch are offered: on the restricted channels.
     */
    public static boolean opNoticeState() {
        // The notice is offered exactly on the restricted channels.
        return isRestrictedChannel();
    }

    public static Boolean isRestrictedChannel() {
        String channel = App.getInstance().getString(R.string.channel);
        // Exact matches on vivo, xiaomi and baidu only.
        return "vivo".equals(channel) || "xiaomi".equals(channel) || "baidu".equals(channel);
    }

    /**
     * 设置个性化广告开关
     */
    public static void setPersonalAdsEnabled(boolean enabled) {
        // The choice is saved first, then sent to the SDK with a config that carries only the data
        // field.
        SharedPreferences sp = App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isOpen", enabled).apply();
        // 更新SDK配置
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsData(enabled))
                .build());
    }
}
