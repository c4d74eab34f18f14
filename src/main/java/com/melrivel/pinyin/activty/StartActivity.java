/*
 * Gates entry on the privacy dialog: when showPrivacy returns false, it goes straight to
 * LauncherActivity. When it returns true, the listener decides: a positive click opens
 * LauncherActivity and a negative click only closes this page. Every path finishes this activity.
 */
package com.melrivel.pinyin.activty;

import android.content.Intent;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.base.BaseActivity;
import com.melrivel.pinyin.view.PrivacyDialog;

/**
 * @description 启动首页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        if (!PrivacyDialog.INSTANCE.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                StartActivity.this.startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();

            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
