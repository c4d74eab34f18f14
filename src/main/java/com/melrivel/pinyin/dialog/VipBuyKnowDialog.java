/*
 * Shows a dialog with a privacy link, a cancel button and a buy button, and reports the two
 * buttons to a Listener. onCreate sets the layout before initView looks up and wires the three
 * views. Each handler drops rapid repeat taps through ClickFilter and dismisses the dialog before
 * acting.
 */
package com.melrivel.pinyin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrivel.pinyin.R;
import com.melrivel.pinyin.activity.PrivacyActivity;
import com.melrivel.pinyin.util.ClickFilter;

/**
 * Description: 提示信息
 */
public class VipBuyKnowDialog extends Dialog {

    public VipBuyKnowDialog(@NonNull Context context) {
        super(context, R.style.CenterDialog);
    }

    /**
     * setListener must be called before cancel or buy is tapped, because both handlers call this
     * field with no null check.
     */
    private Listener mListener;

    private void onPrivacyClick(View view) {
        if (ClickFilter.isFastClick()) return;
        dismiss();
        PrivacyActivity.start(getContext(), 2);
    }

    private void onCancelClick(View view) {
        if (ClickFilter.isFastClick()) return;
        dismiss();
        mListener.cancel();
    }

    private void onBuyClick(View view) {
        if (ClickFilter.isFastClick()) return;
        dismiss();
        mListener.buy();
    }

    private void initView() {
        TextView tvDialogPrivacy = findViewById(R.id.tv_dialog_privacy);
        // The underline is set on the TextView's paint, so it applies to the whole label.
        tvDialogPrivacy.getPaint().setUnderlineText(true);
        tvDialogPrivacy.setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.tv_dialog_buy_know_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_dialog_buy_know).setOnClickListener(this::onBuyClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_buy_know);
        initView();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public VipBuyKnowDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public interface Listener {
        /**
         * cancel has an empty default, so an implementation only has to supply buy.
         */
        default void cancel() {

        }

        void buy();
    }
}
