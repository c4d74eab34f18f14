package com.melrivel.pinyin.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;

/**
 * Field lookups only, with no click bindings. The back button is wired in init. Each lookup
 * throws if the view is missing or has another type.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tv_customer_service = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tv_customer_service'", TextView.class);
    target.tv_service_des = Utils.findRequiredViewAsType(source, R.id.tv_service_des, "field 'tv_service_des'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
