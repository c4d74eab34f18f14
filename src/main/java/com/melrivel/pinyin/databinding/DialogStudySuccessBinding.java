/*
 * Binding base for the study-success dialog layout; it receives four views from the implementation
 * and keeps image and button as public fields.
 */
package com.melrivel.pinyin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public abstract class DialogStudySuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final QMUIAlphaImageButton button;

  /**
   * DialogStudySuccessBindingImpl fixes the argument order, passing slots 1, 4, 3 and 2 of its
   * bindings array.
   */
  protected DialogStudySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerLineController, ImageView image, QMUIAlphaImageButton button, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.button = button;
  }
}
