package com.melrivel.pinyin.loginAndVip.wechatpay;

/**
 * WeChat's sns/userinfo reply; errcode is set only on failure.
 */
public class WechatUserInfo {
    public String errcode;
    public String nickname;
    public String openid;
}
