/*
 * Drives a pinyin reading screen made of a row of initials, a row of finals, and a row of four
 * toned syllables built from the selected pair. Tapping an item updates the selection and rebuilds
 * the syllable row when needed. It then stores the sound name in currentAudio, calls the ad hook
 * checkAdAndLoad, and plays the asset named after that text. One MediaPlayer field is replaced on
 * every play, and onAdClosed replays currentAudio. Sound names map to files as name plus ".MP3",
 * with ü written as v.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.adapter.HorizontalImgAdapter;
import com.melrivel.pinyin.adapter.HorizontalZuheAdapter;
import com.melrivel.pinyin.util.PinyinData;

import java.io.IOException;

@SuppressLint("NonConstantResourceId")
public class DuyinStyle1Activity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * 声母
     */
    @BindView(R.id.list)
    RecyclerView rshengmuView;
    /**
     * 韵母
     */
    @BindView(R.id.list2)
    RecyclerView yunmuView;
    // 字母数据
    private String    [] syllables = new String[4];


    private final String[] consonants = PinyinData.getInitials();
    private final String[]   vowels = PinyinData.getFinals();

    /**
     * Rows are indexed by final position, so they must follow the order of vowels; each row needs
     * at least four entries because indices 0 to 3 are read as the four tones.
     */
    private final String [][]  syllableTable =
            PinyinData.getToneMarkedVowels();

    private HorizontalImgAdapter consonantAdapter;
    private HorizontalImgAdapter vowelAdapter;
    private HorizontalZuheAdapter syllableAdapter;

    @BindView(R.id.list3)
    RecyclerView list3;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private String currentAudio;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_duyin_style1;
    }

    @Override
    protected void init() {

        topBar.getTopBar().setTitle("拼音拼读");
        QMUIAlphaImageButton withBackBtn = topBar
                .addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn);
        withBackBtn.setOnClickListener(v -> closePage(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rshengmuView.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        yunmuView.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        list3.setLayoutManager(layoutManager3);

        consonantAdapter = new HorizontalImgAdapter(consonants);
        consonantAdapter.setOnItemClickListener(this::onConsonantSelected);
        rshengmuView.setAdapter(consonantAdapter);


        vowelAdapter = new HorizontalImgAdapter(vowels);
        vowelAdapter.setOnItemClickListener(this::onVowelSelected);
        yunmuView.setAdapter(vowelAdapter);

        // Each entry is the selected initial joined to one of the four tone entries for the
        // selected final, taken from the adapters' starting selections.
        syllables[0] = consonants[consonantAdapter.getSelectedPosition()]
                + syllableTable[vowelAdapter.getSelectedPosition()][0];
        syllables[1] = consonants[consonantAdapter.getSelectedPosition()]
                + syllableTable[vowelAdapter.getSelectedPosition()][1];
        syllables[2] = consonants[consonantAdapter.getSelectedPosition()]
                + syllableTable[vowelAdapter.getSelectedPosition()][2];
        syllables[3] = consonants[consonantAdapter.getSelectedPosition()]
                + syllableTable[vowelAdapter.getSelectedPosition()][3];

        // 拼音拼读
        syllableAdapter = new HorizontalZuheAdapter(syllables);

        syllableAdapter.setOnItemClickListener(this::onSyllableSelected);
        list3.setAdapter(syllableAdapter);

        showBanner(bannerView);
    }

    @Override protected void onAdClosed() {
        // 再播放音频
        playAudio(currentAudio);
    }

    private void closePage(View v) {
        finish();
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * Returns null when the asset can't be opened, which callers use as the missing-file signal.
     * Example: "lü1" becomes "lv1" and opens "lv1.MP3".
     */
    private AssetFileDescriptor openAudioAsset(String assetName) {
        if (assetName.contains("ü")) {
            assetName = assetName.replace("ü", "v");
        }
        // 拼音发音对应的资源文件
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getAssets().openFd(assetName + ".MP3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileDescriptor;
    }
    private void onConsonantSelected(int position) {
        consonantAdapter.setSelectedPosition(position);
        updateSyllables();

        // currentAudio is set before checkAdAndLoad so that onAdClosed can replay this same sound;
        // an initial plays under its bare name, e.g. "b" opens "b.MP3".
        currentAudio = consonants[consonantAdapter.getSelectedPosition()];
        checkAdAndLoad();
        playAudio(currentAudio);
    }

    private void onVowelSelected(int position) {
        vowelAdapter.setSelectedPosition(position);
        updateSyllables();
        // A final is voiced in its first tone, e.g. a final "a" plays "a1.MP3".
        currentAudio = vowels[vowelAdapter.getSelectedPosition()] + "1";
        checkAdAndLoad();

        playAudio(currentAudio);
    }

    private void onSyllableSelected(int position) {
        syllableAdapter.setSelectedPosition(position);
        syllableAdapter.notifyDataSetChanged();

        // The tone number is the tapped position plus one, so position 2 with "b" and "a" selected
        // plays "ba3.MP3".
        currentAudio = consonantAdapter.getSelectedText()
                + vowelAdapter.getSelectedText()
                + (position + 1);
        checkAdAndLoad();
        playAudio(currentAudio);
    }

    private void playAudio(String audioName) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The old player is released before a new one is made, so only one sound plays at a time.
        // The new player is stored before the asset is opened; if the asset is missing, it stays
        // unprepared until the next call or onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = openAudioAsset(audioName);
            if (fileDescriptor == null) return;
            // Assets sit inside the package file, so the descriptor's start offset and length mark
            // where the sound lies; the descriptor can be closed once setDataSource has returned.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setLooping(false);
            // prepare blocks until the file is ready, so start plays at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the first-tone file of initial plus final as a probe. If that file can't be opened, the
     * pair is treated as not combinable and the syllable row is given null. Otherwise the probe is
     * closed, and a new four-entry array built from syllableTable is passed to the adapter.
     */
    private void updateSyllables() {
        AssetFileDescriptor fileDescriptor = openAudioAsset(
                consonants[consonantAdapter.getSelectedPosition()]
                        + vowels[vowelAdapter.getSelectedPosition()] + "1");
        if(fileDescriptor == null){
            //音频不存在
            syllableAdapter.setItems(null);

        }else{
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            syllables = new String[4];
            syllables[0] = consonants[consonantAdapter.getSelectedPosition()]
                    + syllableTable[vowelAdapter.getSelectedPosition()][0];
            syllables[1] = consonants[consonantAdapter.getSelectedPosition()]
                    + syllableTable[vowelAdapter.getSelectedPosition()][1];
            syllables[2] = consonants[consonantAdapter.getSelectedPosition()]
                    + syllableTable[vowelAdapter.getSelectedPosition()][2];
            syllables[3] = consonants[consonantAdapter.getSelectedPosition()]
                    + syllableTable[vowelAdapter.getSelectedPosition()][3];
            syllableAdapter.setItems(syllables);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player here stops any sound along with the screen.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
}
