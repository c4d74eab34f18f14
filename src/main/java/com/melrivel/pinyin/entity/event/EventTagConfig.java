/*
 * Distinct int tags naming event kinds, each a separate constant value.
 */
package com.melrivel.pinyin.entity.event;

public interface EventTagConfig {

    int TAG_PINYIN_ANSWER_SUCCESS = 10000;//拼音游戏
    int TAG_IDIOM_IMG_FAILURE = 10001;//成语图片获取失败
    int TAG_WECHAT_LOGIN_SUCCESS = 10002;//微信登录成功

    int TAG_REFRESH_USER_STATUS = 99999;//刷新用户数据
}
