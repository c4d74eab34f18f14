/*
 * Tracks one checked row by index on top of a quick adapter. updateCheckPosition moves the mark
 * and redraws the old and new rows, while checkData and updateCheckData read and replace the item
 * at that index.
 */
package com.melrivel.pinyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends
      BaseQuickAdapter<T, VH> {

   protected int baseCheckPosition;


   public BaseCheckPositionAdapter(int layoutResId) {
      super(layoutResId);
   }

   public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
      super(layoutResId, data);
   }

   public T checkData() {
      // The index starts at 0, so the first item counts as checked until it is changed; an index
      // outside the list gives null.
      if (baseCheckPosition >= 0 && baseCheckPosition < getDefItemCount()) {
         return getItem(baseCheckPosition);
      }
      return null;
   }

   public int getBaseCheckPosition() {
      return baseCheckPosition;
   }

   public boolean updateCheckPosition(int position) {

      if (this.baseCheckPosition == position) {
         return false;
      }

      // Rejects indexes past the last row: with 5 rows, position 5 returns false and leaves the
      // mark where it was.
      if (position > getItemCount() - 1) {
         return false;
      }

      int previous = this.baseCheckPosition;
      this.baseCheckPosition = position;

      // Both rows are redrawn so the old one loses its checked look and the new one gains it.
      notifyItemChanged(previous);
      notifyItemChanged(this.baseCheckPosition);
      return true;
   }

   public void updateCheckData(T t) {
      if (baseCheckPosition >= 0) {
         setData(baseCheckPosition, t);
      }
   }
}
