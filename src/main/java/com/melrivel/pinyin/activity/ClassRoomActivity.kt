/*
 * Lists pinyin videos in a three-column grid and plays the one tapped. Pages come from OssHelper
 * one video category at a time, with pageIndex choosing the category. A local list from
 * VideoModel.getVideos() is appended after the last category. A bottom pull loads the next page
 * and a top pull reloads from page 0. A tap stores selectedVideo, and onAdClosed then posts
 * playVideo, which opens SimplePlayerActivity and clears the selection.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.VideoModel
import com.melrivel.pinyin.util.oss.OssHelper
import kotlinx.android.synthetic.main.activity_video_list.*
import org.jetbrains.anko.startActivity

class ClassRoomActivity : AdActivity() {

    /**
     * Set on item click and cleared by playVideo, so onAdClosed plays only after a fresh
     * selection.
     */
    private var selectedVideo: VideoModel? = null
    private lateinit var mAdapter: BaseQuickAdapter<VideoModel, BaseViewHolder>

    /**
     * Online items get their URL from OssHelper by file id; other items play their stored url
     * directly.
     */
    private fun playVideo() {
        if (selectedVideo?.isOnlineData == true) {
            val ossHelper = OssHelper.getInstance()
            val videoUrl = ossHelper.getFileUrl(selectedVideo?.fileId)
            SimplePlayerActivity.start(mContext, selectedVideo?.title, videoUrl)
        } else {
            SimplePlayerActivity.start(mContext, selectedVideo?.title, selectedVideo?.url)
        }

        // Clearing here stops a later onAdClosed call from replaying the same video.
        selectedVideo = null
    }
    //分页
    private var pageIndex = 0

    //拉刷新的状态
    private var pullAction: QMUIPullLayout.PullAction? = null
    /**
     * Each page is one category: pageIndex indexes VideoModel.typeAry, so remote pages run out
     * after typeAry.size loads.
     */
    private fun loadVideos(isNeedDialog: Boolean = false) {
        val type = VideoModel.typeAry[pageIndex]
        if (isNeedDialog){ showLoading("") }
        OssHelper.getInstance().getVideoList(type) { videos ->
            runOnUiThread {
                dismissLoading()
                if (videos != null) {
                    VideoModel.sortVideos(videos)
                    // Titles come from the dot-split file name: "a.b.c.mp4" gives "c" for the
                    // fun-teaching type and "b" for the next two types, while "3.mp4" in any other
                    // type gives 写拼音：第3课.
                    videos.forEach { video ->
                        when (type) {
                            "video/拼音/拼音趣味教学" -> {
                                video.title = video.fileName.split(".")[2]
                            }
                            "video/拼音/小学拼音视频课", "video/拼音/看动画学拼音" -> {
                                video.title = video.fileName.split(".")[1]
                            }
                            else -> {
                                video.title = "写拼音：第${video.fileName.split(".")[0]}课"
                            }
                        }
                    }
                    // Page 0 replaces the list, on the first load or a refresh; later pages
                    // append.
                    if (pageIndex == 0) {
                        mAdapter.setNewInstance(videos)
                    } else {
                        mAdapter.addData(videos)
                    }
                    hasLoadedData = true
                } else {
                    // The empty tip appears only when the first page fails; a failure on a later
                    // page leaves the list unchanged.
                    if (pageIndex == 0) {
                        this.tv_tips.visibility = View.VISIBLE
                    }
                }
                // pullAction stays null until the first pull, so the load started from init
                // finishes no pull animation.
                pullAction?.let { pull_layout.finishActionRun(it) }
                // pageIndex advances even on failure, so the next bottom pull moves on to the
                // following category.
                pageIndex++
            }
        }
    }

    private var hasLoadedData = false


    private fun onBackClicked(view:View) {
        finish()
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view:View, position: Int) {
        selectedVideo = mAdapter.getItem(position)
        // Position 0 plays at once; other positions go through AdActivity's checkAdAndLoad first.
        if (position == 0) {
            onAdClosed()
        } else {
            checkAdAndLoad()
        }
    }
    private fun onPullAction(action:QMUIPullLayout.PullAction) {
        // Pulled up from the bottom edge: load the next page
        if (action.pullEdge == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            // If typeAry held 3 types, bottom pulls at pageIndex 0–2 fetch remote pages and
            // pageIndex 3 appends the local list once. After that, each pull only ends after 500
            // ms.
            if (pageIndex < VideoModel.typeAry.size) {
                pullAction = action
                loadVideos()
            } else if (pageIndex == VideoModel.typeAry.size) {
                pageIndex++
                val videos = VideoModel.getVideos()
                mAdapter.addData(videos)
                // The local list is added without a callback, so the pull is finished after a
                // short delay.
                pull_layout.postDelayed({
                    pull_layout.finishActionRun(action)
                }, 500)
            } else {
                pull_layout.postDelayed({
                    pull_layout.finishActionRun(action)
                }, 500)
            }
        } else {
            // Any other edge resets to page 0 and reloads from the start, hiding the empty tip
            // first.
            pageIndex = 0
            pullAction = action
            hasLoadedData = false
            this.tv_tips.visibility = View.GONE
            loadVideos()
        }
    }
    override fun onAdClosed() {
        if (selectedVideo == null) return
        // Playback is posted to the list view so it runs on a later UI pass, not inside the ad
        // callback.
        rvVideo.post {
            playVideo()
        }
    }

    override fun init() {
        ivBack.setOnClickListener {
            onBackClicked(it)
        }

        rvVideo.layoutManager = GridLayoutManager(mContext, 3)
        mAdapter = object : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.item_video) {
            override fun convert(holder: BaseViewHolder, item: VideoModel) {
                val imageView = holder.getView<QMUIRadiusImageView2>(R.id.ivVideo)
                holder.setText(R.id.tv_video_title, item.title)
                val ivHot = holder.getView<ImageView>(R.id.iv_hot)
                // The item's index in the adapter data picks both the fallback image and the hot
                // badge.
                val position = getItemPosition(item)
                if (item.img == null) {
                    Glide.with(context).load(VideoModel.getImgUrl(position)).centerCrop().into(imageView)
                } else {
                    Glide.with(context).load(item.img).centerCrop().into(imageView)
                }
                // Items 0–9 get hot_1 and items 10–19 get hot_2. The badge on other items is
                // hidden explicitly because recycled holders keep the old badge.
                if (position < 10) {
                    ivHot.visibility = View.VISIBLE
                    ivHot.setImageResource(R.drawable.hot_1)
                } else if (position < 20) {
                    ivHot.visibility = View.VISIBLE
                    ivHot.setImageResource(R.drawable.hot_2)
                } else {
                    ivHot.visibility = View.GONE
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        rvVideo.adapter = mAdapter

        // The first page loads before the pull listener is set.
        loadVideos()
        pull_layout.setActionListener { action ->
            onPullAction(action)
        }
    }

    override fun getLayoutId() = R.layout.activity_video_list

    companion object {
        fun start(context: Context?) {
            // Does nothing when context is null.
            context?.startActivity<ClassRoomActivity>()
        }
    }
}
