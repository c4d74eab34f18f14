// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): a banner ad. Its view is a plain
// "广告" label with a close mark; render() reports it rendered and shown, the close mark reports a
// dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout adView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The stand-in serves a single ad, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored. Tapping the close mark calls onSelected at once with a fixed
     * choice, where the SDK first shows its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            TextView label = new TextView(context);
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(adView, TTAdConstant.INTERACTION_TYPE_BROWSER);
                }
            });
            adView.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (50 * context.getResources().getDisplayMetrics().density)));
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            adView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return adView;
    }

    public void render() {
        View view = getExpressAdView();
        if (listener != null) {
            // The reported height is a fixed 50 dp and the width is copied from the slot, not
            // measured from a rendered ad.
            listener.onRenderSuccess(view, slot.expressWidthDp, 50);
            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
        }
    }
}
