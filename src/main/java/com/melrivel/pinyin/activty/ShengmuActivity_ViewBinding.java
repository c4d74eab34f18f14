/*
 * Looks up the top bar, the grid and the banner container of ShengmuActivity by ID in the given
 * root view and stores them in its fields; findRequiredViewAsType throws if an ID is missing or
 * the view has another type.
 */
package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

public class ShengmuActivity_ViewBinding implements Unbinder {
    public ShengmuActivity_ViewBinding(ShengmuActivity shengmuActivity, View view) {
        shengmuActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        shengmuActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        shengmuActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Does nothing, so the activity's view fields are never cleared here.
     */
    @Override
    public void unbind() {
    }
}
