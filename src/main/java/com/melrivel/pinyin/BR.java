package com.melrivel.pinyin;

/**
 * Written in place of the data-binding compiler's output: binding variable ids. Each data-binding
 * layout has one variable, and its binding class takes it under id 1.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int pinyinBean = 1;
}
