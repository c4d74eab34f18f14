/*
 * Lists teaching videos stored under a path that arrives as the "tag" extra. init titles the top
 * bar with the last path segment, sets up a single-column list and starts loadData, which shows a
 * loading state and asks OssHelper for the files. The callback moves to the UI thread, sorts the
 * files by their leading number, gives each a title by a rule chosen by the tag, and fills the
 * adapter. Tapping an item opens SimplePlayer with that title and a URL built by OssHelper from
 * the item's file ID.
 */
package com.melrivel.pinyin.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pinyin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.c.VideoListAdapter;
import com.melrivel.pinyin.e.SpaceItemDecoration;
import com.melrivel.pinyin.entity.VideoModel;
import com.melrivel.pinyin.util.oss.OssHelper;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

/**
 * @description 教学视频列表
 */
@SuppressLint("NonConstantResourceId")
public class VideoListActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private VideoListAdapter adapter;
    private VideoModel selectedItem;
    /**
     * Storage path of the list, and also the key that picks the title rule in assignTitles.
     */
    private String tag = "";

    public static void startActivity(Context context, String tag) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_ui;
    }

    @Override
    protected void init() {
        tag = getIntent().getStringExtra("tag");
        // Without a tag nothing can be loaded, so the page closes before any view is set up.
        if (tag == null) {
            finish();
            return;
        }

        // Uses the last "/" segment, e.g. "video/拼音/看动画学拼音" gives "看动画学拼音"; a tag with no slash is
        // used whole.
        topBar.getTopBar().setTitle(tag.split("/")[tag.split("/").length - 1]);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));

        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));
        adapter = new VideoListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        list.setAdapter(adapter);
        loadData();
        showBanner(bannerView);
    }





    private void loadData() {
        showLoading("");
        // The callback is a Kotlin function returning Unit, hence Unit.INSTANCE.
        OssHelper.getInstance().getVideoList(tag, list -> { onDataLoaded(list); return Unit.INSTANCE; });
    }

    private void onDataLoaded(List list) {
        // The callback thread is not known here, so showData is posted to the UI thread before it
        // touches the adapter.
        runOnUiThread(() -> showData(list));
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int pos) {

        // this.adapter is needed because the parameter named adapter hides the field.
        selectedItem = this.adapter.getItem(pos);
        String url = OssHelper.getInstance().getFileUrl(selectedItem.getFileId());
        SimplePlayer.start(this, selectedItem.title, url);
    }

    private void showData(List list) {
        // The loading state is dismissed even when the list is null, and in that case the adapter
        // keeps its old contents.
        dismissLoading();
        if (list != null) {
            // Sorting comes before titling so the titles follow the final order.
            sortByNumber(list);
            assignTitles(list);
            adapter.setList(list);
        }
    }

    /**
     * Compares the integer before the first dot, so "2.x.mp4" sorts before "10.x.mp4", the reverse
     * of plain string order; each file name must start with digits followed by a dot.
     */
    private void sortByNumber(List<VideoModel> list) {
        Collections.sort(list, (f1, f2) -> {
            String fullName1 = f1.getFileName();
            String fullName2 = f2.getFileName();
            String[] fileSplit1 = fullName1.split("\\.");
            String[] fileSplit2 = fullName2.split("\\.");
            int num1 = Integer.parseInt(fileSplit1[0]);
            int num2 = Integer.parseInt(fileSplit2[0]);

            if (num1 > num2) {
                return 1;
            } else if (num1 < num2) {
                return -1;
            }
            return 0;
        });
    }

    /**
     * Picks a dot-separated part of each file name as the title, e.g. for "3.b.mp4" the first two
     * tags give "b" and the default gives "第3课"; the third tag takes the part after the second
     * dot, so those names need at least three parts.
     */
    private void assignTitles(List<VideoModel> files) {
        for (VideoModel file : files) {
            String fullName = file.getFileName();
            String[] fileSplit = fullName.split("\\.");
            String title;
            switch (tag) {
                case "video/拼音/小学拼音视频课":
                case "video/拼音/看动画学拼音":
                    title = fileSplit[1];
                    break;
                case "video/拼音/拼音趣味教学":
                    title = fileSplit[2];
                    break;
                default:
                    title = "第" + fileSplit[0] + "课";
            }
            // This title is what onItemClicked passes on to the player.
            file.title = title;
        }
    }
}
