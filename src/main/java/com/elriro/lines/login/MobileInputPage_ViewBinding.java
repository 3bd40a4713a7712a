/*
 * Wires a MobileInputPage to its inflated layout in the ButterKnife style. The superclass
 * constructor binds the base page's views first. Then each view field is looked up by id and cast,
 * and the three policy links get click listeners that forward to the page's handlers. Every lookup
 * uses the required variant, so a missing id fails at bind time instead of leaving a null field.
 */
package com.elriro.lines.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.whiteshell.lines.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * MobileInputPage的ViewBinding类
 * 使用ButterKnife的View Binding框架实现视图绑定
 */
public class MobileInputPage_ViewBinding extends BaseLoginPage_ViewBinding {
  /**
   * 构造函数，初始化所有视图绑定
   * @param target 目标MobileInputPage实例
   * @param source 源View
   */
  @UiThread
  public MobileInputPage_ViewBinding(MobileInputPage target, View source) {
    // The base binding runs first, so inherited fields are set before this page's own fields.
    super(target, source);

    // The description string only names the field in the exception thrown when the id is absent or
    // the view has another type.
    target.mAreaContainer = Utils.findRequiredViewAsType(source, R.id.mAreaContainer, "field 'mAreaContainer'", LinearLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.mTvArea, "field 'mTvArea'", TextView.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.mEtMobileNumber, "field 'mEtMobileNumber'", EditText.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.mBtnDelete, "field 'mBtnDelete'", ImageView.class);
    target.mVerifyContainer = Utils.findRequiredViewAsType(source, R.id.mVerifyContainer, "field 'mVerifyContainer'", LinearLayout.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.mEtVerify, "field 'mEtVerify'", EditText.class);
    target.mBtnVerify = Utils.findRequiredViewAsType(source, R.id.mBtnVerify, "field 'mBtnVerify'", TextView.class);
    target.mTvErrorInfo = Utils.findRequiredViewAsType(source, R.id.mTvErrorInfo, "field 'mTvErrorInfo'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.mBtnLogin, "field 'mBtnLogin'", TextView.class);
    target.mBtnDirectAccount = Utils.findRequiredViewAsType(source, R.id.mBtnDirectAccount, "field 'mBtnDirectAccount'", TextView.class);

    View view;
    // A single local is reused for the three links because only the listener attached to each is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "method 'onUserPolicyClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onUserPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_party_policy, "method 'onThirdPartyPolicyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onThirdPartyPolicyClick();
      }
    });
  }
}
