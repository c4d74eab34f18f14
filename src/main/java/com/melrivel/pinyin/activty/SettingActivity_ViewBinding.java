/*
 * Connects SettingActivity's layout to its fields and click handler. The top bar, name text and
 * notice icon are stored in fields, while the other rows only get listeners.
 */
package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

/**
 * Routes six views to onViewClick through DebouncingOnClickListener, which ignores rapid repeat
 * taps. tv_personal and iv_vip are not here; init wires them with plain listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type. The message string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_personal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tv_personal'", TextView.class);
    // qib_user_notice is both a field and a click source. The view is found once, cast for the
    // field, and then given its listener.
    View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'onViewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Each row gets its own listener that passes the clicked view on, so onViewClick can tell the
    // rows apart by id.
    Utils.findRequiredView(source, R.id.usercenter, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    Utils.findRequiredView(source, R.id.about, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    Utils.findRequiredView(source, R.id.privateRule, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    Utils.findRequiredView(source, R.id.userRule, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
