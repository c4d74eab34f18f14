/*
 * Renders settings rows whose labels are string resource ids. Every row except the first shows a
 * divider, and updateMsgNum drives a count badge on the feedback row.
 */
package com.melrivel.pinyin.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pinyin.R;

import java.util.List;

/**
 * Each item is a string resource id shown as the row label. Only the feedback row
 * (R.string.login_fk_and_jy) can show the unread count badge.
 */
public class LoginSettingAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int mMsgNum = 0;

    public LoginSettingAdapter(List<Integer> data) {
        super(R.layout.item_login_setting, data);
    }

    public void updateMsgNum(int num) {
        if (mMsgNum == num) {
            return;
        }
        mMsgNum = num;
        // Finds the feedback row by its resource id value and redraws only that row.
        int index = getItemPosition(R.string.login_fk_and_jy);
        notifyItemChanged(index);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // The Integer is passed as a string resource id, not as text.
        holder.setText(R.id.iv_img, integer);

        TextView tv_tip = holder.getView(R.id.tv_tip);
        int id = integer;
        if (id == R.string.login_fk_and_jy) {
            if (mMsgNum > 0) {
                tv_tip.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 150 shows "99+" and 7 shows "7". Zero or a negative
                // count hides the badge.
                String msg = mMsgNum > 99 ? "99+" : mMsgNum + "";
                tv_tip.setText(msg);
            } else {
                tv_tip.setVisibility(View.GONE);
            }
        } else {
            // The badge is hidden explicitly because a recycled holder may still show it from the
            // feedback row.
            tv_tip.setVisibility(View.GONE);
        }

        int position = holder.getLayoutPosition();
        // Only the first row hides its divider.
        holder.setVisible(R.id.line, position != 0);
    }
}
