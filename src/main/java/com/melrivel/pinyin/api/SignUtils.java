package com.melrivel.pinyin.api;

import okio.ByteString;

/**
 * Signature of the app's server replies: lowercase hex MD5 of the UTF-8 bytes of data followed by
 * AppConfig.API_KEY.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String data) {
        return ByteString.encodeUtf8(data + AppConfig.API_KEY).md5().hex();
    }
}
