/*
 * Callback the horizontal adapters use to report a tapped cell's position.
 */
package com.melrivel.pinyin.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
