package com.melrivel.pinyin.loginAndVip.wechatpay;

/**
 * WeChat's oauth2 access_token reply.
 */
public class WechatLoginModel {
    public String access_token;
    public String openid;
}
