package com.melrivel.pinyin.activty;

import android.content.Intent;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.d.CoreActivity;
import com.melrivel.pinyin.i.PrivacyHelper;

/**
 * @description 启动首页
 */
public class StartActivity extends CoreActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    /**
     * A false return means no dialog was shown, so the launcher opens at once. Otherwise the
     * callback decides: confirm opens it and cancel only closes. This page always finishes.
     */
    @Override
    protected void initView() {
        if (!PrivacyHelper.showPrivacyDialog(this, new PrivacyHelper.Callback() {
            @Override
            public void onConfirm() {
                StartActivity.this.startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();

            }

            @Override
            public void onCancel() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
