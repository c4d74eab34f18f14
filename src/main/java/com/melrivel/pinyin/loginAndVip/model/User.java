/*
 * Holds a user account record as mutable properties: identity and contact strings, login details,
 * VIP status and an open-VIP failure flag. Most values, including dates and verification states,
 * are Strings stored as given. isVip is an int and openVipFaild a boolean. Every accessor reads or
 * writes one field directly with no validation.
 */
package com.melrivel.pinyin.loginAndVip.model;

public class User {

    private String appid;
    /**
     * createDate and updateDate are Strings, so no date parsing or ordering happens here.
     */
    private String createDate;
    private String email;
    /**
     * Verification states are Strings, not booleans, so no true or false meaning is applied to
     * them here.
     */
    private String emailVerified;

    /**
     * fromType and loginType are separate Strings, and nothing here checks them against a fixed
     * set of values.
     */
    private String fromType;
    /**
     * id, username and nickName are separate fields, and no getter falls back from one to another.
     */
    private String id;
    private String isOldUser;
    /**
     * isVip is an int, while vipDay, vipDeadline, vipType and vipTimes are Strings, so any day
     * count or deadline stays unparsed here.
     */
    private int isVip;
    private String loginType;

    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    private String orderNo;
    /**
     * Held as given and returned unchanged by getPassword.
     */
    private String password;

    private String remark;
    private String state;
    private String updateDate;
    private String vipDay;
    private String vipDeadline;

    private String username;

    /**
     * Public, so it can be written directly without setVipTimes; getVipTimes returns whatever was
     * last written either way.
     */
    public String vipTimes;

    /**
     * Defaults to false, and within this class only setOpenVipFaild changes it.
     */
    private boolean openVipFaild;

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public String getVipTimes() {
        return vipTimes;
    }

    public void setVipTimes(String vipTimes) {
        this.vipTimes = vipTimes;
    }

    private String vipType;


    public String getAppid() {
        return appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    /**
     * Returns 0 until setIsVip is called.
     */
    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
