/*
 * Shows four image views and opens a different page for each one. A click stores the view's id in
 * clickedId and then hands control to the inherited startAlternateAction or startAction. The page
 * itself opens only in onActionReady, which reads that stored id. The id must therefore be written
 * before the action starts.
 */
package com.melrivel.pinyin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activty.DuyinStyle1Activity;
import com.melrivel.pinyin.activty.ShengmuActivity;
import com.melrivel.pinyin.activty.ZhengtiActivity;
import com.melrivel.pinyin.ad.AdFragment;

@SuppressLint("NonConstantResourceId")
public class DuyinFrament extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duyin_ui;
    }

    /**
     * Holds the id of the last clicked view. Before any click it is 0, which matches no case, so
     * onActionReady then opens nothing.
     */
    private int clickedId;

    // Opens the page that belongs to the view clicked last
    @Override
    protected void onActionReady() {
        switch (clickedId) {
            case R.id.iv1:
                startActivity(new Intent(getActivity(), DuyinStyle1Activity.class));
                break;
            case R.id.iv2:
                // iv2 and iv4 both open ZhengtiActivity and differ only in the int passed, 0 here
                // and 1 below.
                ZhengtiActivity.startActivity(getActivity(), 0);
                break;
            case R.id.iv3:
                startActivity(new Intent(getActivity(), ShengmuActivity.class));
                break;
            case R.id.iv4:
                ZhengtiActivity.startActivity(getActivity(), 1);
                break;
        }
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    public void onViewClick(View v) {
        // Stored first because onActionReady reads this field, not the view.
        clickedId = v.getId();
        switch (clickedId) {
            case R.id.iv1:
                // Only iv1 takes the alternate path; iv2 to iv4 and any other id fall through to
                // startAction.
                startAlternateAction();
                break;
            case R.id.iv2:
            case R.id.iv3:
            case R.id.iv4:
            default:
                startAction();
                break;
        }
    }
}
