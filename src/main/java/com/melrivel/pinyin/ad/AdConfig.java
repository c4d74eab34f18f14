/*
 * Holds process-wide static ad settings. The defaults are picked by isSpecialVendor when the class
 * is first loaded, and LauncherActivity then overwrites them from the server reply. The flags
 * adEnabled, adClosed and hideSplashAd are read by the launcher, AdActivity and AdManager.
 */
package com.melrivel.pinyin.ad;

import com.melrivel.pinyin.App;
import com.melrivel.pinyin.R;

public class AdConfig {
    /**
     * Overwritten from the server's adGeneralMode; 5 suppresses banners in AdActivity.
     */
    public static int adMode = 1;
    /**
     * Evaluated once when the class loads, so App.getInstance() must already be available by then.
     */
    private static String adAppId = App.getInstance().isSpecialVendor() ? "5297468" : "5134714";
    private static String splashCodeId = App.getInstance().isSpecialVendor() ? "887780553" : "887422506";
    private static String bannerCodeId = App.getInstance().isSpecialVendor() ? "948678058" : "945778545";

    public static boolean adEnabled = true;
    public static boolean adClosed = false;
    /**
     * The splash stays hidden until a server reply with isShowSplashAd equal to 1 clears this.
     */
    public static boolean hideSplashAd = true;

    /** Values the older launcher reads from api/queryConfigByKey: ad counters, vendor states, holiday mode, app name and store entries. */
    public static int sessionCount, sessionTotal, meizuState, baiduState, vacation;
    public static String appName, huawei, vivo, xiaomi, oppo;

    /** The key of this app's entry in api/queryConfigByKey: the package name. */
    public static String getConfigKey() {
        // The key is the runtime package name.
        return App.getInstance().getPackageName();
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String strId) {
    }

    public static void setDialogCodeId(String strId) {
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    /**
     * An exact, case-sensitive match on the channel string resource.
     */
    public static boolean isHuawei() {
        String channel = App.getInstance().getString(R.string.channel);
        return "huawei".equals(channel);
    }
}
