/*
 * Holds advertising configuration as a mutable bean: String identifiers, int switches, a String
 * map and an id initialised at declaration. Every accessor reads or writes one field directly with
 * no validation or conversion. getVacation is the only getter without a matching setter name, and
 * it returns the same field as getVacationNormal.
 */
package com.melrivel.pinyin.loginAndVip.model;

import java.util.Map;

/**
 * Description: 广告配置
 */
public class AdConfigModel {

    /**
     * Declared apart from the main block, but like the other String fields they stay null until
     * their setters run.
     */
    private String baidu;
    private String three;


    /**
     * These Strings are stored exactly as set; nothing in this class parses, trims or checks their
     * format.
     */
    private String adAppId;
    private String bannerCodeId;
    private String bannerCodeId_600x150;
    /**
     * closeAd, code, status and the other int fields read 0 on a fresh instance, the same as an
     * explicit 0.
     */
    private int closeAd;
    private int code;
    private String dialogCodeId;
    private String downly;
    private String feedCodeId;
    private String harmony;
    private String honor;
    private String huawei;
    private String msg;
    private String official;
    private String oppo;
    private String splashCodeId;
    private String splashCodeId_other;
    private int status;
    private String tencent;
    private String vivo;
    private String videoCodeId;
    private String xiaomi;

    /**
     * The map is kept by reference: getObj returns the stored map itself and setObj keeps the
     * caller's map, so edits on either side are shared.
     */
    private Map<String, String> obj;

    //广告是否不显示
    private int adDisable;
    //总广告开关
    private int adGeneralMode;
    //节假日广告开关
    private int vacationNormal;

    /**
     * The only field with an initialiser, so getUmengId is non-null on a new object until
     * setUmengId passes null.
     */
    private String umengId = "";

    public String getUmengId() {
        return umengId;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    /** The holiday mode under the older name: 0, 1 or 2. */
    public int getVacation() {
        return vacationNormal;
    }

    /**
     * Reads the same field as getVacation, so setVacationNormal changes what both return.
     */
    public int getVacationNormal() {
        return vacationNormal;
    }

    public void setVacationNormal(int vacationNormal) {
        this.vacationNormal = vacationNormal;
    }

    public int getAdDisable() {

        return adDisable;
    }

    public void setAdDisable(int adDisable) {
        this.adDisable = adDisable;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    /**
     * No method checks adGeneralMode against adDisable or closeAd; each is set and read on its
     * own.
     */
    public void setAdGeneralMode(int adGeneralMode) {
        this.adGeneralMode = adGeneralMode;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public String getHarmony() {
        return harmony;
    }

    public void setHarmony(String harmony) {
        this.harmony = harmony;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    /**
     * Declared among the accessors and typed int, so its getter returns the number rather than a
     * boolean despite the getIsX name.
     */
    private int isShowSplashAd;

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public void setIsShowSplashAd(int isShowSplashAd) {
        this.isShowSplashAd = isShowSplashAd;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    /**
     * Accessors keep the underscore from the field name, as with getSplashCodeId_other further
     * down.
     */
    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        this.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public void setDialogCodeId(String dialogCodeId) {
        this.dialogCodeId = dialogCodeId;
    }

    public String getDownly() {
        return downly;
    }

    public void setDownly(String downly) {
        this.downly = downly;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public void setFeedCodeId(String feedCodeId) {
        this.feedCodeId = feedCodeId;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOfficial() {
        return official;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public void setSplashCodeId_other(String splashCodeId_other) {
        this.splashCodeId_other = splashCodeId_other;
    }

    /**
     * status is an int independent of code, and nothing here relates the two.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTencent() {
        return tencent;
    }

    public void setTencent(String tencent) {
        this.tencent = tencent;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public void setVideoCodeId(String videoCodeId) {
        this.videoCodeId = videoCodeId;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }
}
