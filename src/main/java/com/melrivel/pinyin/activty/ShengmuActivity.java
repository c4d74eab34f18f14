/*
 * Shows a four-column grid of pinyin initials taken from PinyinData and plays the matching sound
 * when a cell is tapped. A tap first marks the cell as current in the adapter, reads the item
 * back, runs the inherited ad check and then plays the audio asset. One MediaPlayer field is
 * shared across taps: each playback releases the previous player before making a new one, and
 * onDestroy releases whatever player is left.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.adapter.HorizontalImgAdapter;
import com.melrivel.pinyin.e.SpaceItemDecoration;
import com.melrivel.pinyin.util.PinyinData;

import java.io.IOException;

/**
 * @description 声母拼读页面
 */
@SuppressLint("NonConstantResourceId")
public class ShengmuActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    /**
     * Holds the current selection; selectedPinyin is read from it after the position is set.
     */
    private HorizontalImgAdapter adapter;
    private String selectedPinyin;
    private MediaPlayer mediaPlayer;

    public ShengmuActivity() {
        this.mediaPlayer = null;
    }

    /**
     * Opens "<name>.MP3" from the app assets, e.g. "lü" maps to "lv.MP3", and returns null when
     * the asset cannot be opened, so callers must check for null.
     */
    private AssetFileDescriptor openAudioFd(String pinyin) {
        // Audio assets use "v" in place of "ü"
        String assetName = pinyin.contains("ü") ? pinyin.replace("ü", "v") : pinyin;

        try {
            // openFd only works for assets stored uncompressed in the package and throws an
            // IOException otherwise, which lands in the null branch.
            return this.getAssets().openFd(assetName + ".MP3");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shengmu_ui;
    }

    @Override
    protected void init() {
        topBar.getTopBar().setTitle("声母");
        adapter = new HorizontalImgAdapter(PinyinData.getInitials());
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));
        adapter.setOnItemClickListener(position -> onItemClicked(position));
        // The grid's column count of 4 is also the first argument given to SpaceItemDecoration.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.addItemDecoration(new SpaceItemDecoration(4, 10, 10));
        list.setAdapter(adapter);
        showBanner(bannerView);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    /**
     * setCurrPosition must run before getCurrItem so that the item read back is the one just
     * tapped.
     */
    private void onItemClicked(int pos) {
        adapter.setCurrPosition(pos);
        selectedPinyin = adapter.getCurrItem();
        checkAdAndLoad();
        playAudio(selectedPinyin);
    }

    /**
     * Stopping only when isPlaying avoids calling stop on a finished player, and release frees the
     * old player before a new one is built for this sound.
     */
    private void playAudio(String pinyin) {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.mediaPlayer = new MediaPlayer();

        try {
            AssetFileDescriptor assetFileDescriptor = this.openAudioFd(pinyin);
            if (assetFileDescriptor == null) {
                return;
            }

            // The asset descriptor points into the package file, so the start offset and length
            // pick out just this sound; the descriptor can be closed once setDataSource returns.
            this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            this.mediaPlayer.setLooping(false);
            // prepare is synchronous and blocks the calling thread until the sound is ready.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the last player so it does not outlive the activity.
        super.onDestroy();
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }
}
