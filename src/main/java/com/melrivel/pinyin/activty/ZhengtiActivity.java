/*
 * Serves two modes chosen by the "type" extra: 0 shows the whole-syllable set and any other value
 * shows the finals. The top row (list1) lists the items, and the bottom row (list2) shows the tone
 * forms of the current item, taken from a PinyinData table by the same index. A top-row tap swaps
 * the bottom row's data and plays tone 1, and a bottom-row tap plays the chosen tone. As in the
 * other pages, one MediaPlayer field is released before each new sound and again in onDestroy.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.adapter.HorizontalImgAdapter;
import com.melrivel.pinyin.adapter.HorizontalZuheAdapter;
import com.melrivel.pinyin.util.PinyinData;

import java.io.IOException;

/**
 * @description 整体认读/韵母页面
 */
@SuppressLint("NonConstantResourceId")
public class ZhengtiActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Top-row adapter; its current item is the base name for every audio file played.
     */
    private HorizontalImgAdapter adapter;
    /**
     * Bottom-row adapter holding the tone forms of the current top-row item.
     */
    private HorizontalZuheAdapter gridAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Name of the last tone sound chosen in the bottom row, e.g. "a3".
     */
    private String currentAudio;

    public ZhengtiActivity() {
        this.mediaPlayer = null;
    }

    /**
     * Pass 0 for the whole-syllable page; any other value opens the finals page.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ZhengtiActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Builds "<name>.MP3" with "ü" written as "v", e.g. "lü3" gives "lv3.MP3", and returns null if
     * the asset cannot be opened.
     */
    private AssetFileDescriptor openAudioFd(String pinyin) {
        // Audio assets use "v" in place of "ü"
        String assetName = pinyin.contains("ü") ? pinyin.replace("ü", "v") : pinyin;

        try {
            return getAssets().openFd(assetName + ".MP3");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhengti_ui;
    }

    @Override
    protected void init() {
        String[] initStr;
        // A missing extra defaults to 0, which selects the whole-syllable mode.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBar topbar = topBar.getTopBar();
        if (type == 0) {
            topbar.setTitle("整体认读");
            adapter = new HorizontalImgAdapter(PinyinData.getSyllables());
            // The bottom row starts with row 0 of the tone table for this mode.
            initStr = PinyinData.getZhengtiTones()[0];
        } else {
            topbar.setTitle("韵母");
            adapter = new HorizontalImgAdapter(PinyinData.getFinals());
            initStr = PinyinData.getToneMarkedVowels()[0];
        }

        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClicked(view));

        LinearLayoutManager horizontalManager1 = new LinearLayoutManager(this);
        horizontalManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        list1.setLayoutManager(horizontalManager1);

        LinearLayoutManager horizontalManager2 = new LinearLayoutManager(this);
        horizontalManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        list2.setLayoutManager(horizontalManager2);

        // type is captured here, so later taps read the same table that init chose.
        adapter.setOnItemClickListener(position -> onSubItemClicked(type, position));
        list1.setAdapter(adapter);

        gridAdapter = new HorizontalZuheAdapter(initStr);
        gridAdapter.setOnItemClickListener(position -> onGridItemClicked(position));
        list2.setAdapter(gridAdapter);
        showBanner(bannerView);
    }

    private void onSubItemClicked(int type, int position) {
        adapter.setCurrPosition(position);
        if (type == 0) {
            // position indexes the tone table directly, so its rows must line up one to one with
            // the top-row list.
            gridAdapter.setItemList(PinyinData.getZhengtiTones()[position]);
        } else {
            gridAdapter.setItemList(PinyinData.getToneMarkedVowels()[position]);
        }
        checkAdAndLoad();
        // Plays tone 1 of the new item, e.g. "a" plays "a1.MP3".
        playAudio(this.adapter.getCurrItem() + "1");
    }

    private void onGridItemClicked(int position) {
        gridAdapter.setCurrPosition(position);
        // Rebinds the whole bottom row after the selection moves.
        gridAdapter.notifyDataSetChanged();
        // Audio file names are numbered from 1
        currentAudio = adapter.getCurrItem() + (position + 1);
        checkAdAndLoad();
        playAudio(currentAudio);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    /**
     * Releases any earlier player before creating the one for this sound, and returns without
     * playing if the asset is missing.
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

            // The offset and length select this sound inside the package file; the descriptor can
            // be closed once setDataSource returns.
            this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            this.mediaPlayer.setLooping(false);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }




    @Override
    protected void onDestroy() {
        // Frees the last player when the page is destroyed.
        super.onDestroy();
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

    }

}
