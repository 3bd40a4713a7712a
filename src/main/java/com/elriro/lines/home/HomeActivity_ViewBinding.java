/*
 * Binds HomeActivity to its inflated view. The constructor finds the tab strip and pager by ID,
 * type-checks them and stores them in the activity's public fields, then routes clicks on the add
 * button to onAddLinesClick.
 */
package com.elriro.lines.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.whiteshell.lines.R;

public class HomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'viewPager'", ViewPager.class);
    View view;
    // A missing view throws, and the description string names the field or method in that error.
    // The debouncing listener drops a second click that comes in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddLinesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddLinesClick(
        );
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
