package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

public class ShengmuActivity_ViewBinding implements Unbinder {
    public ShengmuActivity_ViewBinding(ShengmuActivity shengmuActivity, View view) {
        shengmuActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        shengmuActivity.list = c.c(view, R.id.list, "field 'list'", RecyclerView.class);
        shengmuActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
