// Stand-in for the 7moor chat SDK (not served by any registry): image load events.
package com.moor.imkf.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public interface IMoorImageLoaderListener {
    void onLoadStarted(Drawable placeholder);

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(File file);
}
