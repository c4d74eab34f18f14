/*
 * Shows a static About screen: a title bar whose back button finishes the activity, a fixed
 * version label, and customer-service text built from AppConfig.serviceQq plus a fixed
 * working-hours notice.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.api.AppConfig;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tv_customer_service)
    TextView tv_customer_service;
    @BindView(R.id.tv_service_des)
    TextView tv_service_des;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> closePage(v));
        // The version text is a literal rather than read from the package info, so it changes only
        // when this line does.
        tvVersion.setText("V1.1.0");

        tv_customer_service.setText("客服QQ："+AppConfig.serviceQq);
        tv_service_des.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }

    private void closePage(View v) {
        finish();
    }

}
