/*
 * ButterKnife binding for LoginActivity. It finds the close button and the fragment container by
 * id and stores them on the target passed as view; a missing view fails with the quoted field
 * description.
 */
package com.elriro.lines.login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class LoginActivity_ViewBinding implements Unbinder {

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity view, View source) {
    view.mCloseBtn = Utils.findRequiredView(source, R.id.mCloseBtn, "field 'mCloseBtn'");
    view.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.mFragmentContainer, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
