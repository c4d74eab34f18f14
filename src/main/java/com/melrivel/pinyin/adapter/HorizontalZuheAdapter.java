/*
 * Shows a replaceable string array as text cells and reports taps by position. Unlike
 * HorizontalImgAdapter, the stored current position does not change how cells are drawn, and
 * setting it triggers no redraw. setItemList swaps the whole array and rebinds every cell.
 * setSelectedPosition and setItems forward to setCurrPosition and setItemList.
 */
package com.melrivel.pinyin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pinyin.R;

public class HorizontalZuheAdapter extends RecyclerView.Adapter {

    private int currPosition = 0;
    private String[] itemList;
    private OnItemClickListener onItemClickListener;

    public HorizontalZuheAdapter(String[] itemList) {
        this.itemList = itemList;
    }

    private void dispatchItemClick(int pos, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(pos);
        }
    }

    /**
     * setItemList does not reset the stored position, so it must still lie inside the current
     * array when this is read.
     */
    public String getCurrItem() {
        return itemList[currPosition];
    }

    public int getCurrPosition() {
        return currPosition;
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The cast holds because onCreateViewHolder only creates OkViewHolder.
        OkViewHolder holder2 = (OkViewHolder) holder;
        holder2.tv.setText(itemList[pos]);
        holder2.tv.setOnClickListener((View view) -> dispatchItemClick(pos, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new OkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_zuhe, parent, false));
    }

    /**
     * Only stores the index; no cell is redrawn.
     */
    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public void setItemList(String[] itemList) {
        this.itemList = itemList;
        // A full rebind is used because both the array length and every label can change.
        notifyDataSetChanged();
    }

    /** The older screens' names for setCurrPosition and setItemList. */
    public void setSelectedPosition(int position) {
        setCurrPosition(position);
    }

    public void setItems(String[] items) {
        setItemList(items);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class OkViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        OkViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }
}
