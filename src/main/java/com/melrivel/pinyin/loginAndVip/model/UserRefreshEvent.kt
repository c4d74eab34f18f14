package com.melrivel.pinyin.loginAndVip.model

/**
 * 刷新
 */
class UserRefreshEvent
