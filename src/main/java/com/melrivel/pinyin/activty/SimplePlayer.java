/*
 * Plays a single video whose title and URL come in as intent extras, put there by the static start
 * helper. init shows the title in the top bar, sets up a NiceVideoPlayer with a
 * TxVideoPlayerController, starts playback and then shows the banner. A back press while in
 * fullscreen only leaves fullscreen, and onDestroy releases the player through the
 * NiceVideoPlayerManager singleton.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * @description 播放页面
 */
@SuppressLint("NonConstantResourceId")
public class SimplePlayer extends AdActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The extra keys "title" and "url" must match the ones read in initPlayer.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        // The back button only finishes the page. Leaving the player is handled separately in doOnBackPressed()
        // and onDestroy().
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClicked(v));
        initPlayer();
        showBanner(bannerView);
    }

    private void initPlayer() {
        // getStringExtra returns null when a key is absent, and the values are used as they are.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        // The same title is shown both in the top bar and in the player's own controller.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClicked(View view) {
        finish();
    }








    /**
     * releaseNiceVideoPlayer() runs before super.onDestroy(), while this activity is still alive.
     */
    @Override
    protected void onDestroy() {
        // Releases whatever player the manager currently holds, so playback stops when the page is
        // destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * When the player check passes, the player consumes the event and the base handling in
     * super.doOnBackPressed() is skipped.
     */
    @Override
    protected void doOnBackPressed() {
        // The null check keeps this from failing if back is pressed before the player field is
        // bound.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
