/*
 * Returns true when called within 200 ms of the previous call; one static timestamp is shared by
 * every caller.
 */
package com.melrivel.pinyin.util;

/**
 * 功能：防止快速点击
 */
public class ClickFilter {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean clickable = (currentClickTime - lastClickTime) <= 200;
        lastClickTime = currentClickTime;
        return clickable;
    }
}
