/*
 * A Glide bitmap target that puts the loaded image into an ImageView and forwards load start,
 * success and failure to the chat SDK's image listener. The view and the listener may each be
 * null, and a null one is skipped.
 */
package com.melrivel.pinyin.kefu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.moor.imkf.listener.IMoorImageLoaderListener;

class ImageTarget extends CustomTarget<Bitmap> {

    /**
     * Package-visible so that BitmapSetter can reach the view.
     */
    final ImageView view;
    final IMoorImageLoaderListener listener;

    ImageTarget(ImageView imageView, IMoorImageLoaderListener listener) {
        super();
        this.view = imageView;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (view != null) {
            // Posting runs setImageBitmap later through the view's message queue, by way of
            // BitmapSetter, instead of inline.
            view.post(new BitmapSetter(this, resource));
        }
        if (listener != null) {
            listener.onLoadComplete(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (listener != null) {
            listener.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (listener != null) {
            listener.onLoadStarted(placeholder);
        }
    }

}
