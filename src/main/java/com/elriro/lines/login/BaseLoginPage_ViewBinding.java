/*
 * ButterKnife binding for BaseLoginPage. The constructor finds the policy TextView by id and
 * assigns it to the target passed as view, failing with the quoted field description if the layout
 * lacks it.
 */
package com.elriro.lines.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class BaseLoginPage_ViewBinding implements Unbinder {

  @UiThread
  public BaseLoginPage_ViewBinding(BaseLoginPage view, View source) {
    view.mTvUserSecret = Utils.findRequiredViewAsType(source, R.id.tv_user_secret, "field 'mTvUserSecret'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
