/*
 * OkHttp interceptor that, for URLs ApiUrls accepts, rebuilds a form body with each value replaced
 * by its ParamEncryptor.encrypt result. Other requests, and requests to known URLs whose body is
 * not a form, go on unchanged.
 */
package com.melrivel.pinyin.base;

import android.text.TextUtils;

import com.melrivel.pinyin.api.ApiUrls;
import com.melrivel.pinyin.api.ParamEncryptor;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FormEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Requests outside the known API pass through untouched.
        if (!ApiUrls.isKnownApiUrl(request.url().toString())) {
            return chain.proceed(request);
        }

        Request.Builder newRequestBuilder = request.newBuilder();
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Names and values are decoded first so encrypt sees the plain text;
                // FormBody.Builder.add encodes them again.
                String plain = URLDecoder.decode(formBody.encodedValue(i));
                String key = URLDecoder.decode(formBody.encodedName(i));
                String enc = ParamEncryptor.encrypt(plain);
                // A pair with an empty key, or whose encryption comes back empty, is left out of
                // the new body.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(enc)) {
                    bodyBuilder.add(key.trim(), enc.trim());
                }
            }
            // Keeps the original HTTP method with the rebuilt body.
            newRequestBuilder.method(request.method(), bodyBuilder.build());
        }
        return chain.proceed(newRequestBuilder.build());
    }
}
