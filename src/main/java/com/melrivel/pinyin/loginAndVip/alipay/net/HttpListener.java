/*
 * Declares no methods; a Response stores one as its listener.
 */
package com.melrivel.pinyin.loginAndVip.alipay.net;

public interface HttpListener {

}
