package com.melrivel.pinyin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.entity.PinyinBean;

/**
 * Binding base for a pinyin item. root and pinyinText are non-null views, and mPinyin holds the
 * bound PinyinBean, possibly null.
 */
public abstract class ItemPinyinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView pinyinText;

  @Bindable
  protected PinyinBean mPinyin;

  protected ItemPinyinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView pinyinText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.pinyinText = pinyinText;
  }
}
