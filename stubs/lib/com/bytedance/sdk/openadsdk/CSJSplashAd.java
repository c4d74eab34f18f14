// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): a splash ad. Its view is a plain
// full-size "广告" page with a "跳过" button; it closes on skip (type 1) or after 5 s (type 2).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_COUNT_DOWN_OVER = 2;
    private static final long SHOW_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countDownOver = () -> close(CLOSE_COUNT_DOWN_OVER);
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        Context context = container.getContext();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText("广告");
        // Tapping the label only reports onSplashAdClick and opens nothing, whereas a tap on a
        // real ad in the SDK opens its landing page.
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        page.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> close(CLOSE_SKIP));
        page.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        container.removeAllViews();
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is set after showSplashView, so "shown" is reported on the next loop.
        handler.post(() -> {
            if (listener != null && !closed) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(countDownOver, SHOW_MS);
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countDownOver);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
