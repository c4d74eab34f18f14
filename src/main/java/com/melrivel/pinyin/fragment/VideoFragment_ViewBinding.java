/*
 * Binds the four image views of VideoFragment's layout to its onViewClick method. The constructor
 * finds each required view in the given source view and attaches a listener that passes the
 * clicked view on. Binding fails at once if any of the four ids is missing.
 */
package com.melrivel.pinyin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivel.pinyin.R;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and puts this description in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClick'");
    // Debounced, so a second click that arrives before the first is handled is ignored and
    // onViewClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Does nothing: the listeners remain attached and still reference the target.
   */
  @Override
  public void unbind() {

  }
}
