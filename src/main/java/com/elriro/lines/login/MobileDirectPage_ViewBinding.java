/*
 * ButterKnife binding for MobileDirectPage. After the base binding assigns the policy checkbox, it
 * assigns the page's four views and hooks the three policy texts to their click methods.
 */
package com.elriro.lines.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class MobileDirectPage_ViewBinding extends BaseLoginPage_ViewBinding {

  @UiThread
  public MobileDirectPage_ViewBinding(final MobileDirectPage view, View source) {
    // The base constructor runs first, so mTvUserSecret is bound along with this page's fields.
    super(view, source);
    view.mTvMobileMask = Utils.findRequiredViewAsType(source, R.id.mTvMobileMask, "field 'mTvMobileMask'", TextView.class);
    view.mBtnLogin = Utils.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin'");
    view.mBtnOtherAccount = Utils.findRequiredView(source, R.id.mBtnOtherAccount, "field 'mBtnOtherAccount'");
    view.mLoginTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'mLoginTip'", TextView.class);
    // DebouncingOnClickListener ignores a further click until the current one has been handled.
    // The target is final so that these listeners can call it.
    Utils.findRequiredView(source, R.id.tv_user_policy, "method 'onUserPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        view.onUserPolicyClick();
      }
    });
    Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        view.onPrivacyPolicyClick();
      }
    });
    Utils.findRequiredView(source, R.id.tv_third_party_policy, "method 'onThirdPartyPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        view.onThirdPartyPolicyClick();
      }
    });
  }
}
