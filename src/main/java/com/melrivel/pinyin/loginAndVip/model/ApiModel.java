package com.melrivel.pinyin.loginAndVip.model;

/**
 * Reply of the account endpoints: code 200 carries the user in obj; 1 means the account exists.
 */
public class ApiModel {

    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
