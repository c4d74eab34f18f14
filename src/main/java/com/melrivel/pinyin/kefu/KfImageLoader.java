/*
 * A Glide-backed image loader handed to the chat SDK. Head requests download the file on a worker
 * thread and give it to the listener. Other requests share options (placeholder, error image,
 * optional rounded corners). They load either as a GIF straight into the view, or as a bitmap
 * through ImageTarget, which also notifies the listener. Video thumbnails load a single frame.
 * Every request uses the SDK's application context, so it is not tied to an activity's lifecycle.
 */
package com.melrivel.pinyin.kefu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;
import java.util.concurrent.Future;

public class KfImageLoader implements IMoorImageLoader {

    private final Context context;

    public KfImageLoader() {
        // loadImage does nothing while this is null.
        context = YKFUtils.getInstance().getApplication();
    }

    @Override
    public void clear(ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(boolean isDontAnimate, final boolean isHead, final String url,
                          final ImageView imageView, int defaultResId, int errorResId, float radius,
                          Drawable placeholderDrawable, Drawable errorDrawable, final IMoorImageLoaderListener listener) {
        if (context == null) {
            return;
        }

        if (isHead) {
            // Future.get blocks, so the download runs on a new thread and the caller's thread
            // stays free.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Future<File> target = Glide.with(context).downloadOnly()
                            .load(url)
                            .error(R.drawable.ykfsdk_image_download_fail_icon)
                            .submit();
                    try {
                        File file = target.get();
                        if (listener != null) {
                            listener.onResourceReady(file);
                        }
                    } catch (Exception e) {
                        // A failed head download is only logged, and the listener receives no
                        // failure callback.
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }

        // Each call below changes this same options object, so their return values can be ignored.
        BaseRequestOptions<?> options = new RequestOptions()
                .dontAnimate().fitCenter();
        //占位图
        if (placeholderDrawable != null) {
            options.placeholder(placeholderDrawable);
        } else {
            options.placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg);
        }
        // 加载错误的图片
        if (errorDrawable != null) {
            options.error(errorDrawable);
        } else {
            options.error(R.drawable.ykfsdk_image_download_fail_icon);
        }
        if (radius > 0) {
            // The radius is in dp and is converted to pixels for the device density before
            // rounding the corners.
            options.apply(RequestOptions.bitmapTransform(new RoundedCorners(MoorDensityUtil.dp2px(radius))));
        }
        // When true, the URL is loaded as an animated GIF with source data cached on disk,
        // directly into the view and without listener callbacks.
        if (isDontAnimate) {
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context).asGif().load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            options.dontAnimate();
            // Applied only when both ids are nonzero, and then used as the override width and
            // height.
            if (defaultResId != 0 && errorResId != 0) {
                options.override(defaultResId, errorResId);
            }
            Glide.with(context).asBitmap().load(url)
                    .apply(options)
                    .into(new ImageTarget(imageView, listener));
        }
    }

    @Override
    public void loadVideoImage(String videoUrl, ImageView imageView, int defaultResId, int errorResId, int sec, float round, IMoorImageLoaderListener listener) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .error(R.drawable.ykfsdk_image_download_fail_icon)
                .fitCenter();

        // Glide reads the frame time in microseconds, so sec = 1000000 picks the frame at one
        // second.
        Glide.with(context).load(videoUrl).frame(sec).apply(requestOptions).into(imageView);
    }

}
