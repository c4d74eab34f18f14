// Stand-in for the doris media picker's MediaUtils (com.doris.media.picker, not served by any
// registry): formats a duration given in milliseconds.
package com.doris.media.picker.utils;

import java.util.Locale;

public class MediaUtils {
    /**
     * 3,723,000 ms gives "01:02:03" with hours, "62:03" without.
     */
    public static String formatDuration(long millis, boolean showHour) {
        long seconds = Math.max(millis, 0) / 1000;
        if (showHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
