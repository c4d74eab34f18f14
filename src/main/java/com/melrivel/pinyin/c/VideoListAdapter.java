package com.melrivel.pinyin.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pinyin.R;
import com.melrivel.pinyin.entity.VideoModel;

/**
 * One row per video of a folder: its title (the rows of ClassRoomActivity's grid, without pictures
 * and badges).
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoModel item) {
        holder.setText(R.id.tv_video_title, item.title);
    }
}
