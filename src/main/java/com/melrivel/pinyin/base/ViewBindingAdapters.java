/*
 * Data-binding adapters for images, selection state and visibility. loadImage picks one image
 * source by priority: an int resource above 0, then a drawable, then a URL loaded with Glide.
 * bindVisibility turns two flags into one of three visibility states.
 */
package com.melrivel.pinyin.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ViewBindingAdapters {

    /**
     * With requireAll false, any subset of the five attributes may be set, and unset ones arrive
     * as null or 0.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"imageUrl", "imageError", "imageDefault", "imageRes", "imageIntRes"},
            requireAll = false)
    public static void loadImage(ImageView img, String url, Drawable imageError,
                                 Drawable imageDefault, Drawable imageRes, int imageIntRes) {
        // ∴ 加载本地图片
        if (imageIntRes > 0) {
            img.setImageResource(imageIntRes);
            return;
        }
        // ∴ 加载 drawable 图片
        if (imageRes != null) {
            img.setImageDrawable(imageRes);
            return;
        }
        // ∴ 加载网络图片
        RequestOptions options = new RequestOptions()
                .placeholder(imageDefault)
                .error(imageError);
        // Reached only when neither resource is given, so a url is ignored if imageIntRes or
        // imageRes is set; imageDefault shows while loading and imageError on failure.
        Glide.with(img.getContext()).load(url).apply(options)
                .thumbnail(buildGlideRequest(img.getContext(), imageDefault, options))
                .thumbnail(buildGlideRequest(img.getContext(), imageError, options))
                .into(img);
    }

    /**
     * Builds a Glide request for a local drawable with the same options, used as a thumbnail
     * request above.
     */
    private static RequestBuilder<Drawable> buildGlideRequest(Context context, Drawable image, RequestOptions options) {
        return Glide.with(context).load(image).apply(options);
    }

    @BindingAdapter(value = {"isSelected"}, requireAll = false)
    public static void bindSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter(value = {"visibilityGone", "visibilityInvisible"}, requireAll = false)
    public static void bindVisibility(View view, boolean isVisibilityGone,
                                      boolean isVisibilityInvisible) {
        // Resetting to VISIBLE first makes a view hidden by an earlier binding visible again when
        // both flags are false; gone wins when both are true.
        view.setVisibility(View.VISIBLE);
        if (isVisibilityGone) {
            view.setVisibility(View.GONE);
        } else if (isVisibilityInvisible) {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
