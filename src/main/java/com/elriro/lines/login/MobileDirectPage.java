/*
 * Login page for signing in with the device's current mobile number in one step. The login button
 * runs onLoginClicked, which checks the button, the activity's loading flag and the policy
 * checkbox before asking LoginService to start the one-step login. The other-account button
 * switches the activity to number input. The binding class wires the policy links, and the tip
 * text follows the detected carrier type.
 */
package com.elriro.lines.login;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elriro.common.utils.web.WebActivity;
import com.whiteshell.lines.R;

import app.privacy.PrivacyUtils;
import app.kit.lines.login.CarrierUtils;
import app.login.LoginResult;
import app.login.LoginService;

public class MobileDirectPage extends BaseLoginPage {
  @BindView(R.id.mTvMobileMask)
  public TextView mTvMobileMask;
  @BindView(R.id.mBtnLogin)
    public View mBtnLogin;
  @BindView(R.id.mBtnOtherAccount)
    public View mBtnOtherAccount;
  @BindView(R.id.login_tip)
  public TextView mLoginTip;
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_mobile_direct, container, false);
  }
//直接登录
  public final void onLoginClicked() {
    // Guards run in order: a disabled button, a login already in progress, then an unagreed
    // policy, which opens the agreement dialog instead of logging in. The login starts only when
    // all three pass.
    if (!mBtnLogin.isEnabled()) {
      return;
    }
    if (activity.isLoading()) {
      Log.i("MobileDirectPage", "onLoginClicked not work because is loading");
      return;
    }
    if (!mTvUserSecret.isSelected()) {
      activity.showPolicyDialog();
      return;
    }
    LoginService.getInstance().startOneKeyLogin();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }
// 登录结果
  @Override public void onLoginResult(LoginResult loginResult) {
  }
// 协议页跳转
  @OnClick public void onPrivacyPolicyClick() {
    WebActivity.companion.start(getActivity(), Uri.parse("https://lines-app.example/app/mobile/privacy-policy.html"));
  }
 // 第三方协议跳转
  @OnClick public void onThirdPartyPolicyClick() {
    PrivacyUtils.openUrl(getContext(), "http://www.mob.com/about/policy/");
  }
// 用户协议跳转
  @OnClick public void onUserPolicyClick() {
    WebActivity.companion.start(getActivity(), Uri.parse("https://lines-app.example/app/mobile/user-agreement.html"));
  }
//登录按钮初始化
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // super binds the views and sets up the policy checkbox, so the fields used below are
    // non-null.
    super.onViewCreated(view, savedInstanceState);
    mBtnLogin.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onLoginClicked();
      }
    });
    //其他手机号登录，切换到手机号输入页
    mBtnOtherAccount.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.showFragment(LoginActivity.LoginMode.MOBILE_INPUT);
      }
    });
    //根据运营商类型显示认证提示
    switch (CarrierUtils.getCarrierType()) {
      case CarrierUtils.CHINA_MOBILE:
        mLoginTip.setText(R.string.cmcc_support_auth);
        break;
      case CarrierUtils.CHINA_UNICOM:
        mLoginTip.setText(R.string.cucc_support_auth);
        break;
      case CarrierUtils.CHINA_TELECOM:
        mLoginTip.setText(R.string.ctcc_support_auth);
        break;
      default:
        mLoginTip.setText(R.string.support_auth);
        break;
    }
  }
}
