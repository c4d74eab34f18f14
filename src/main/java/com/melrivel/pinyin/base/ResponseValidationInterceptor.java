/*
 * OkHttp interceptor that, after a successful response from a known API URL, reads the body as
 * JSON. When its code is 200, it checks the objKey field against SignUtils.sign of the data
 * string. A match returns a copy with data parsed into an obj field, and a mismatch replaces the
 * body with a code -1 message. Any other case, or a parse failure, returns the response as
 * received.
 */
package com.melrivel.pinyin.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melrivel.pinyin.api.ApiUrls;
import com.melrivel.pinyin.api.SignUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseValidationInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();

        // The request is sent first; the checks happen only on the way back.
        Response response = chain.proceed(request);

        if (!ApiUrls.isKnownApiUrl(url.toString())) {
            return response;
        }

        if (!response.isSuccessful()) {
            return response;
        }

        okhttp3.ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                BufferedSource source = responseBody.source();
                // Buffers the whole body; reading a clone below leaves that buffer intact, so the
                // original response can still be returned and read.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in Content-Type, or UTF-8 when none is given.
                    charset = contentType.charset(charset);
                }
                String resp = buffer.clone().readString(charset);
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    // optInt gives 0 for a missing or non-numeric code, so such bodies come back
                    // unchanged.
                    if (jsonObject.optInt("code") == 200) {
                        /* 验证签名 */
                        String data = jsonObject.optString("data");
                        String expectedSign = SignUtils.sign(data);
                        String sign = jsonObject.optString("objKey");
                        // Missing data or objKey fields read as empty strings through optString;
                        // for example, data {"id":1} with a matching objKey yields a body that
                        // also carries obj {"id":1}.
                        if (TextUtils.equals(sign, expectedSign)) {
                            // Throws JSONException if data is not a JSON object; the catch below
                            // then lets the original response through.
                            jsonObject.put("obj", new JSONObject(data));
                            ResponseBody newResponseBody = okhttp3.ResponseBody.create(contentType, jsonObject.toString());
                            return response.newBuilder().body(newResponseBody).build();
                        } else {
                            Log.d("testXX", "=================登录失败，请检查您的账号信息！==================");
                            // The new body holds only code -1 and msg, so none of the received
                            // fields reach the caller.
                            jsonObject = new JSONObject();
                            jsonObject.put("code", -1);
                            jsonObject.put("msg", "登录失败，请检查您的账号信息！");
                            ResponseBody newResponseBody = okhttp3.ResponseBody.create(contentType, jsonObject.toString());
                            return response.newBuilder().body(newResponseBody).build();
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("ResponseInterceptor", "onHttpResultResponse: 响应体为空");
        }

        return response;
    }
}
