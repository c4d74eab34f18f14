/*
 * Has no members; a Response keeps one as its request parameters.
 */
package com.melrivel.pinyin.loginAndVip.alipay.net;

public class RequestParams {
}
