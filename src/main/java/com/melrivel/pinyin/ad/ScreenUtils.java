/*
 * Reads the display metrics from the given Context's resources and converts pixel widths to
 * density-independent units.
 */
package com.melrivel.pinyin.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px and dp, for the sizes that ad requests ask for.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Divides by the display density. For example, 1080 px at density 3.0 gives 360 dp.
     */
    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }
}
