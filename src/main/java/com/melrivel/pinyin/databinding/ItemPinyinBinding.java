package com.melrivel.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.entity.PinyinBean;

/**
 * Binding base for a pinyin item. container and letterText are non-null views, and pinyin holds
 * the bound PinyinBean, possibly null.
 */
public abstract class ItemPinyinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView letterText;

  @Bindable
  protected PinyinBean pinyin;

  protected ItemPinyinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView letterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.letterText = letterText;
  }
}
