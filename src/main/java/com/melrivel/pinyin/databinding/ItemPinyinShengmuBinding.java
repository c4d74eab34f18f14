/*
 * Abstract base for this binding. It holds the container and letter views, assigned once in the
 * constructor, plus the bindable pinyinBean field that the subclass writes before rebinding.
 */
package com.melrivel.pinyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melrivel.pinyin.entity.PinyinBean;

public abstract class ItemPinyinShengmuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView letterText;
    @Bindable
    protected PinyinBean pinyinBean;

    protected ItemPinyinShengmuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView letterText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.letterText = letterText;
    }

}
