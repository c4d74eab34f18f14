/*
 * Looks up the top bar, both horizontal lists and the banner container of ZhengtiActivity by ID in
 * the given root view and stores them in its fields. The view with ID list goes into list1 and the
 * view with ID list2 into list2. findRequiredViewAsType throws if an ID is missing or the view has
 * another type.
 */
package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

public class ZhengtiActivity_ViewBinding implements Unbinder {
    public ZhengtiActivity_ViewBinding(ZhengtiActivity zhengtiActivity, View view) {
        zhengtiActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        zhengtiActivity.list1 = Utils.findRequiredViewAsType(view, R.id.list, "field 'list1'", RecyclerView.class);
        zhengtiActivity.list2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'list2'", RecyclerView.class);
        zhengtiActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Empty, so the bound fields are left as they are.
     */
    @Override
    public void unbind() {
    }
}
