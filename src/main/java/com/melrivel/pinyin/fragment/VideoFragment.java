/*
 * Shows four image views, and each one opens VideoListActivity with its own folder path under
 * video/拼音/. A click stores the view id in clickedId and calls the inherited startAction. The list
 * opens only in onActionReady, which chooses the path from the stored id.
 */
package com.melrivel.pinyin.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.OnClick;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activty.VideoListActivity;
import com.melrivel.pinyin.ad.AdFragment;

@SuppressLint("NonConstantResourceId")
public class VideoFragment extends AdFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_ui;
    }

    /**
     * Starts at 0, which matches no case, so onActionReady opens nothing before the first click.
     */
    private int clickedId;

    // Opens the video list that belongs to the view clicked last
    @Override
    protected void onActionReady() {
        switch (clickedId) {
            case R.id.iv1:
                VideoListActivity.startActivity(getActivity(), "video/拼音/小学拼音视频课");
                break;
            case R.id.iv2:
                VideoListActivity.startActivity(getActivity(), "video/拼音/拼音趣味教学");
                break;
            case R.id.iv3:
                VideoListActivity.startActivity(getActivity(), "video/拼音/教孩子如何写拼音");
                break;
            case R.id.iv4:
                VideoListActivity.startActivity(getActivity(), "video/拼音/看动画学拼音");
                break;
        }
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    public void onViewClick(View v) {
        clickedId = v.getId();
        // All four views use the same startAction path; only the stored id differs.
        startAction();
    }
}
