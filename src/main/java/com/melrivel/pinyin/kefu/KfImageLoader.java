package com.melrivel.pinyin.kefu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.v;
import com.bumptech.glide.request.h_2;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Image loader for the customer-service chat library. Requests use the application context, so
 * they are not bound to any activity's lifecycle.
 */
public class KfImageLoader implements IMoorImageLoader {

    private final Context context;

    /**
     * Read once at construction. If it is null, loadImage returns without loading anything.
     */
    public KfImageLoader() {
        context = YKFUtils.getInstance().getApplication();
    }

    @Override
    public void clear(ImageView imageView) {
        Glide.with(context).l(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(boolean isDontAnimate, final boolean isHead, final String url,
                          final ImageView imageView, int defaultResId, int errorResId, float radius,
                          Drawable placeholderDrawable, Drawable errorDrawable, final IMoorImageLoaderListener listener) {
        if (context == null) {
            return;
        }

        // This branch blocks on a Future for a File, so it runs on its own thread. The result goes
        // only to listener, never to imageView. Failures are only logged.
        if (isHead) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Future target = ((g_2) Glide.with(context).j()
                            .J0(url)
                            .i(R.drawable.ykfsdk_image_download_fail_icon))
                            .M0();
                    try {
                        File file = (File) target.get();
                        if (listener != null) {
                            listener.onResourceReady(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }

        // Caller drawables take precedence over the library's defaults for the placeholder and
        // error images.
        com.bumptech.glide.request.a options = (h_2) new h_2()
                .g().k();
        //占位图
        if (placeholderDrawable != null) {
            options.Y(placeholderDrawable);
        } else {
            options.X(R.drawable.ykfsdk_kf_pic_thumb_bg);
        }
        // 加载错误的图片
        if (errorDrawable != null) {
            options.j(errorDrawable);
        } else {
            options.i(R.drawable.ykfsdk_image_download_fail_icon);
        }
        // Rounding applies only for a positive radius, which is converted from dp to px first.
        if (radius > 0) {
            options.a(h_2.p0(new v(MoorDensityUtil.dp2px(radius))));
        }
        if (isDontAnimate) {
            options.f(com.bumptech.glide.load.engine.h_2.c);
            Glide.with(context).k().J0(url)
                    .a(options)
                    .C0(imageView);
        } else {
            options.g();
            if (defaultResId != 0 && errorResId != 0) {
                options.W(defaultResId, errorResId);
            }
            // This path hands the Bitmap to ImageTarget, which posts it to imageView and notifies
            // listener.
            Glide.with(context).e().J0(url)
                    .a(options)
                    .z0(new ImageTarget(this, imageView, listener));
        }
    }

    /**
     * Always uses the library's own placeholder and failure drawables, whatever ids the caller
     * passes.
     */
    @Override
    public void loadVideoImage(String videoUrl, ImageView imageView, int defaultResId, int errorResId, int sec, float round, IMoorImageLoaderListener listener) {
        h_2 requestOptions = new h_2()
                .X(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .i(R.drawable.ykfsdk_image_download_fail_icon)
                .k();

        ((g_2) Glide.with(context).t(videoUrl).l(sec)).a(requestOptions).C0(imageView);
    }

}
