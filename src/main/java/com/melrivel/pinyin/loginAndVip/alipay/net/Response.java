/*
 * Holds the result of a request: body, code, exception, url, request parameters and listener. Each
 * field has a no-argument getter and a same-named one-argument setter with no checks, so unset
 * fields read as null or 0.
 */
package com.melrivel.pinyin.loginAndVip.alipay.net;

import java.io.Serializable;

public class Response implements Serializable {

    private RequestParams requestParams;
    private String body;

    /**
     * Reads 0 until set, which a caller cannot tell apart from an explicit 0.
     */
    private int code;
    private Exception exception;
    private HttpListener httpListener;
    private String url;

    public String body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Exception exception() {
        return exception;
    }

    public HttpListener listener() {
        return httpListener;
    }

    public RequestParams requestParams() {
        return requestParams;
    }

    public String url() {
        return url;
    }

    public void body(String body) {
        this.body = body;
    }

    public void code(int code) {
        this.code = code;
    }

    public void exception(Exception exception) {
        this.exception = exception;
    }

    public void listener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }

    public void requestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void url(String url) {
        this.url = url;
    }
}
