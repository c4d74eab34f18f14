// Stand-in for the 7moor chat SDK (not served by any registry): the image loader an app supplies.
package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IMoorImageLoader {
    void loadImage(boolean isDontAnimate, boolean isHead, String url, ImageView imageView,
                   int defaultResId, int errorResId, float radius, Drawable placeholderDrawable,
                   Drawable errorDrawable, IMoorImageLoaderListener listener);

    void loadVideoImage(String videoUrl, ImageView imageView, int defaultResId, int errorResId,
                        int sec, float round, IMoorImageLoaderListener listener);

    void clear(ImageView imageView);
}
