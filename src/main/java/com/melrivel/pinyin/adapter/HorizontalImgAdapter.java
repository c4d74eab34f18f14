/*
 * Shows a string array as a row of text cells with exactly one selected cell. The selected cell
 * gets the selected background and selected state, and the others get the normal ones. Taps are
 * only reported to the listener by position. The selection moves only when the caller invokes
 * setCurrPosition or setSelectedPosition, which redraws the old and new cells. The getSelected and
 * setSelected methods forward to the curr ones.
 */
package com.melrivel.pinyin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.R;

public class HorizontalImgAdapter extends RecyclerView.Adapter<HorizontalImgAdapter.OkViewHolder> {

    /**
     * Starts at 0, so the first cell is selected before any call.
     */
    private int currPosition = 0;
    private final String[] itemList;
    private OnItemClickListener onItemClickListener;

    public HorizontalImgAdapter(String[] itemList) {
        this.itemList = itemList;
    }

    private void dispatchItemClick(int pos, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(pos);
        }
    }

    /**
     * Indexes the array directly, so the array must be non-empty when this is called.
     */
    public String getCurrItem() {
        return itemList[currPosition];
    }

    public int getCurrPosition() {
        return currPosition;
    }

    @Override
    public int getItemCount() {
        // A null array shows no cells.
        return itemList != null ? itemList.length : 0;
    }

    public void setCurrPosition(int currPosition) {
        // Setting the same position does nothing, so no cell is redrawn.
        if (this.currPosition == currPosition) {
            return;
        }

        int previous = this.currPosition;
        this.currPosition = currPosition;

        notifyItemChanged(previous);
        notifyItemChanged(currPosition);
    }

    /** The older screens' names for currPosition and getCurrItem. */
    public int getSelectedPosition() {
        return currPosition;
    }

    public void setSelectedPosition(int position) {
        setCurrPosition(position);
    }

    public String getSelectedText() {
        return getCurrItem();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(OkViewHolder holder, final int position) {
        holder.tv.setText(itemList[position]);
        // setSelected also switches the TextView's selected state, which state-based colors in the
        // layout can follow.
        if (currPosition == position) {
            holder.tv.setBackgroundResource(R.mipmap.bg_pinyin_selected);
            holder.tv.setSelected(true);
        } else {
            holder.tv.setBackgroundResource(R.mipmap.bg_pinyin_normal);
            holder.tv.setSelected(false);
        }
        // The click listener is replaced on every bind and reports the position passed to that
        // bind.
        holder.tv.setOnClickListener((View view) -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public OkViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new OkViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_img, parent, false)
        );
    }

    static class OkViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        OkViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }
}
