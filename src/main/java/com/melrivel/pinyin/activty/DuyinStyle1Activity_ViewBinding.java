/*
 * Fills DuyinStyle1Activity's view fields: the top bar, the banner container, and the
 * RecyclerViews with ids list, list2 and list3, which go to rshengmuView, yunmuView and list3. No
 * click listeners are attached; item taps come from the adapters set in init. Each lookup throws
 * if the view is missing or has another type.
 */
package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

public class DuyinStyle1Activity_ViewBinding implements Unbinder {
  public DuyinStyle1Activity_ViewBinding(DuyinStyle1Activity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.rshengmuView = Utils.findRequiredViewAsType(source, R.id.list, "field 'rshengmuView'", RecyclerView.class);
    target.yunmuView = Utils.findRequiredViewAsType(source, R.id.list2, "field 'yunmuView'", RecyclerView.class);
    target.list3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'list3'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
