/*
 * Shared base for login fragments that keeps the policy-agreement checkbox in step across pages
 * and LoginService. A click flips the selected state, stores it in LoginService and posts a
 * ToggleHolder, which every registered page receives in onAgreePolicy. The activity's policy
 * dialog posts the same event when the user agrees.
 */
package com.elriro.lines.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whiteshell.lines.R;

import app.ui.progress.BaseFragment;
import app.util.EventBusUtil;
import app.login.LoginResult;
import app.login.LoginService;
import app.model.flags.ToggleHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoginPage extends BaseFragment {

  /**
   * Hosting activity, cast in onCreate; every page assumes it lives inside LoginActivity.
   */
  public LoginActivity activity;

  @BindView(R.id.tv_user_secret)
  public TextView mTvUserSecret;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAgreePolicy(ToggleHolder holder) {
    mTvUserSecret.setSelected(holder.enabled);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (LoginActivity) getActivity();
    EventBusUtil.registerSafe(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregisterSafe(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginResult(LoginResult loginResult) {}

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Starts from the stored agreement, since this page may be created after the last toggle event
    // was posted.
    mTvUserSecret.setSelected(LoginService.getInstance().isPolicyAgreed());
    mTvUserSecret.setOnClickListener((v) -> {
      boolean selected = mTvUserSecret.isSelected();
      EventBusUtil.post(new ToggleHolder(!selected));
      mTvUserSecret.setSelected(!selected);
      LoginService.getInstance().setPolicyAgreed(!selected);
    });
  }
}
