/*
 * Presents a feedback form with content and phone fields and a back button that finishes the
 * activity. Submitting shows a success tip anchored on the content field and then clears both
 * fields; this code does not send or store the entered text.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etTel)
    EditText etTel;

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view){
        switch (view.getId()){
            // The tip is shown before the fields are cleared; submit is the only case, so any
            // other id does nothing.
            case R.id.btnSubmit:
                // 提交
                showTip(etContent,"提交成功");
                etTel.setText("");
                etContent.setText("");
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");
        QMUIAlphaImageButton withBackBtn = topBar
                .addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn);
        withBackBtn.setOnClickListener(v -> closePage(v));
    }

    private void closePage(View v) {
        finish();
    }
}
