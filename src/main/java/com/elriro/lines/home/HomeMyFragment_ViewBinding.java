/*
 * Binds HomeMyFragment to its inflated view. The constructor looks up each required view by ID,
 * stores the six field views in the fragment, and attaches debouncing click listeners that forward
 * to the fragment's click handlers. A missing view throws an error that carries the description
 * string naming the field or method.
 */
package com.elriro.lines.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class HomeMyFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    View view;
    // The sign-in prompt is both a field and a click target, so one lookup serves both roles. It
    // is cast to TextView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'onClickNoLogin'");
    target.tvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(
        );
      }
    });
    // The exit and logoff rows are stored as plain views because the fragment only toggles their
    // visibility. Their clicks go to the separate tv_exit and tv_logoff views bound further down.
    target.layoutExit = Utils.findRequiredView(source, R.id.layout_exit, "field 'layoutExit'");
    target.layoutLogoff = Utils.findRequiredView(source, R.id.layout_logoff, "field 'layoutLogoff'");
    // From here on, views are looked up only to attach click listeners and are not kept in any
    // field.
    view = Utils.findRequiredView(source, R.id.v_recharge, "method 'onClickRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecharge(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClickHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAbout(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onClickRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecommend(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClickExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExit(
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClickLogoff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogoff(
        );
      }
    });
  }

  /**
   * No references are cleared here, so the fragment's fields and listeners stay as they were set.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
