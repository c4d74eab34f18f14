// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): the older splash ad. Its view is a
// plain "广告" page with a "跳过" button; skipping reports onAdSkip, and after 5 s onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText("广告");
        page.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> finish(true));
        page.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        handler.post(() -> {
            if (listener != null && !over) listener.onAdShow(page, getInteractionType());
        });
        handler.postDelayed(() -> finish(false), 5000);
        return page;
    }

    private void finish(boolean skipped) {
        if (over) return;
        over = true;
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder ad opens nothing: never TTAdConstant.INTERACTION_TYPE_DOWNLOAD. */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This stub never reports download progress, since its ad is never a download ad.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
