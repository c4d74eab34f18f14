package com.melrivel.pinyin.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts form values for the app's server: AES/ECB/PKCS5Padding with the UTF-8 bytes of
 * AppConfig.API_KEY over the value's UTF-8 bytes, then standard Base64 without line breaks.
 */
public final class ParamEncryptor {

    private ParamEncryptor() {
    }

    /** The encrypted value, or "" when encryption fails (the caller then drops the field). */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AppConfig.API_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }
}
