/*
 * Binds HomeRecordFragment to its inflated view. The constructor stores the discounts and manage
 * buttons, the empty placeholder and the RecyclerView in the fragment's fields. It wires the two
 * buttons' clicks, debounced, to onDiscountsClick and onManagerClick.
 */
package com.elriro.lines.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class HomeRecordFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeRecordFragment_ViewBinding(final HomeRecordFragment target, View source) {
    View view;
    // The discounts view is kept as a plain View, so it needs no cast, and the stored field is
    // reused as the click target.
    target.tvDiscounts = Utils.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts' and method 'onDiscountsClick'");
    view = target.tvDiscounts;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscountsClick(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onManagerClick'");
    // The manage button is cast to TextView because the fragment changes its text each time the
    // mode toggles.
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManagerClick(
        );
      }
    });
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.rvLines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'rvLines'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
