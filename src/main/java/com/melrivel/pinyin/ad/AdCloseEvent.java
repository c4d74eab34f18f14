/*
 * Carries no data; posting it tells the subscriber named by currentActivityName that the gate has
 * let its action through.
 */
package com.melrivel.pinyin.ad;

public class AdCloseEvent {
}
