/*
 * Binding base for the holistic-read item: it holds the backImage, frontImage and root views plus
 * the bindable HolisticReadBean in mItem, which ItemHolisticReadBindingImpl reads to load both
 * images.
 */
package com.melrivel.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.entity.HolisticReadBean;

public abstract class ItemHolisticReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @Bindable
  protected HolisticReadBean mItem;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Arguments come from bindings slots 1, 3, 2 and 0, in that order.
   */
  protected ItemHolisticReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView imageView, ImageView frontImage,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.frontImage = frontImage;
    this.root = root;
  }
}
