/*
 * Binds each row of a data-binding layout by pushing values into the row's generated binding: the
 * item, optionally the row's layout position, and any extra values registered by variable id. The
 * item id comes from the constructor. The position id and extra values are registered beforehand,
 * and convert applies all of them to every row it binds.
 */
package com.melrivel.pinyin.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseAdapterDataBinding<T, D extends ViewDataBinding> extends
      BaseQuickAdapter<T, BaseDataBindingHolder<D>> {

   /**
    * Maps a variable id to a value that is set on every row. Either addBindingData overload
    * creates it on first use, so it stays null until then. A later put with the same id replaces
    * the earlier value.
    */
   public HashMap<Integer, Object> bindingMaps;

   protected int baseCheckPosition;

   private int bindingItemVariable;

   public void addBindingData(int key, Object data) {
      if (bindingMaps == null) {
         bindingMaps = new HashMap<>();
      }
      bindingMaps.put(key, data);
   }

   private int bindingPosition;

   /**
    * Only records the id; rows already on screen are not rebound by this call.
    */
   public void addBindingPosition(int key) {
      bindingPosition = key;
   }

   public BaseAdapterDataBinding(int layoutResId, int bindingItemId) {
      this(layoutResId, bindingItemId, null);
   }

   public BaseAdapterDataBinding(int layoutResId, int bindingItemId, List<T> data) {
      super(layoutResId, data);
      bindingItemVariable = bindingItemId;
   }

   /**
    * 重写此方法进行绑定
    */
   @Override
   protected void convert(BaseDataBindingHolder<D> holder, T item) {
      D dataBinding = holder.getDataBinding();
      if (dataBinding != null) {
         // An id of 0 or less skips the item binding, so binding the item is optional.
         if (bindingItemVariable > 0) {
            //绑定默认Bean
            dataBinding.setVariable(bindingItemVariable, item);
         }

         // bindingPosition starts at 0, so positions are bound only after addBindingPosition
         // receives a positive id.
         if (bindingPosition > 0) {
            //绑定默认Position
            dataBinding.setVariable(bindingPosition, holder.getLayoutPosition());
         }
         //绑定bindingMap
         if (bindingMaps != null && bindingMaps.size() > 0) {
            Iterator<Map.Entry<Integer, Object>> iterator = bindingMaps.entrySet().iterator();
            while (iterator.hasNext()) {
               Map.Entry<Integer, Object> entry = iterator.next();
               int key = entry.getKey();
               Object object = entry.getValue();
               dataBinding.setVariable(key, object);
            }
         }
      }
   }

   public void addBindingData(HashMap map) {
      if (bindingMaps == null) {
         bindingMaps = new HashMap<>();
      }
      bindingMaps.putAll(map);
   }

}
