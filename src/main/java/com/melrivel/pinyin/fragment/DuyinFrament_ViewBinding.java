/*
 * Connects the four image views of DuyinFrament's layout to its onViewClick method. The
 * constructor looks up each view in the given source view and attaches a click listener that
 * forwards the clicked view. The lookups fail if the layout lacks any of the four ids.
 */
package com.melrivel.pinyin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivel.pinyin.R;

public class DuyinFrament_ViewBinding implements Unbinder {
  public DuyinFrament_ViewBinding(final DuyinFrament target, View source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is absent and uses this text in the
    // message. A missing view therefore stops binding instead of leaving a null listener target.
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClick'");
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a fast double tap reaches onViewClick once.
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
   * Clears nothing; the listeners stay set on the views after this call.
   */
  @Override
  public void unbind() {

  }
}
