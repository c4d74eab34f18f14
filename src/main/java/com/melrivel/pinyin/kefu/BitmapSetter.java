/*
 * A Runnable that puts a loaded bitmap into the target's ImageView; ImageTarget posts it to the
 * view's queue.
 */
package com.melrivel.pinyin.kefu;

import android.graphics.Bitmap;

class BitmapSetter implements Runnable {

    final ImageTarget target;
    final Bitmap bitmap;


    BitmapSetter(ImageTarget imageTarget, Bitmap bitmap) {
        this.target = imageTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        target.view.setImageBitmap(bitmap);
    }
}
