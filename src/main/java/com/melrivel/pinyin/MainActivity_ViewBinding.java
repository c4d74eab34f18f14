/*
 * Wires MainActivity's views: the pager, banner container and two icons are looked up and cast
 * into the activity's fields, and the two icons plus the settings icon get click listeners that
 * all forward to onViewClick. Each required lookup throws if the id is missing or the view has
 * another type. unbind is empty, so fields and listeners stay set.
 */
package com.melrivel.pinyin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivDuyin, "field 'ivDuyin' and method 'onViewClick'");
    target.ivDuyin = Utils.castView(view, R.id.ivDuyin, "field 'ivDuyin'", ImageView.class);
    // A debouncing listener drops a click that arrives right after another, so a quick double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onViewClick'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // The settings icon is not stored in a field; only its click listener is attached.
    Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
