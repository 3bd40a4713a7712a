/*
 * Hosts the login flow: one container shows either the one-step mobile page or the number input
 * page, chosen by LoginMode and switched through showFragment. EventBus events drive the switches
 * and the outcome. A pre-verify flag picks a mode, a Marker forces number input, and a LoginResult
 * ends loading and closes the screen on success. The loading flag backs a single tagged progress
 * dialog, which finish also dismisses.
 */
package com.elriro.lines.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;
import app.ui.progress.ProgressDialog;
import app.util.AppRuntime;
import app.util.EventBusUtil;
import app.util.HttpClient;
import app.util.KeyboardUtils;
import app.util.ToastUtils;
import app.privacy.PrivacyUtils;
import app.login.LoginResult;
import app.login.LoginService;
import app.model.flags.Marker;
import app.model.flags.SingleFlagHolder;
import app.model.flags.ToggleHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.mCloseBtn)
  public View mCloseBtn;

  @BindView(R.id.mFragmentContainer)
  public FrameLayout mFragmentContainer;

  /**
   * The mode currently shown; onCreate may change it to MOBILE_INPUT before the first
   * showFragment.
   */
  public LoginMode currentMode = LoginMode.MOBILE_DIRECT;

  public boolean loading = false;

  public final void initViews() {
    HttpClient.getInstance().ping();
    mCloseBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    // Returning on an unchanged value keeps show and dismiss paired, so the dialog tagged
    // login_loading is never shown twice.
    if (loading == this.loading) {
      return;
    }
    this.loading = loading;
    if (loading) {
      ProgressDialog.showProgress("login_loading", this, "处理中……", false, false, null);
    } else {
      ProgressDialog.dismissByTag("login_loading", this);
    }
  }
  //显示的fragment 视图
  public enum LoginMode {
    MOBILE_INPUT(MobileInputPage.class),
    MOBILE_DIRECT(MobileDirectPage.class),
    ;
    public Class mFragmentClass;
    LoginMode(Class fragmentClass) {
      mFragmentClass = fragmentClass;
    }
    /**
     * The fragment's class name serves both as its FragmentManager tag and as the class name
     * passed to Fragment.instantiate.
     */
    public String getTag() {
      return mFragmentClass.getName();
    }
    //循环取下一个登录页的序号
    public int loginPageEnum() {
      // Wraps around with two modes: MOBILE_INPUT (0) gives (0+1)%2 = 1, and MOBILE_DIRECT (1)
      // gives (1+1)%2 = 0.
      return values()[(ordinal() + 1) % values().length].ordinal();
    }
  }
  //显示 mode 对应的 fragment，并记为当前模式
  public void showFragment(LoginMode mode) {
    Log.e("LoginActivity", "showFragment:" + mode.name());
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    String tag = mode.getTag();
    // A fragment already added under this tag is reused and only shown. Otherwise a new one gets
    // the activity's intent extras as arguments and replaces whatever the container held.
    Fragment fragment = fm.findFragmentByTag(tag);
    if (fragment == null) {
    //实例化对应的 fragment
      fragment = Fragment.instantiate(AppRuntime.getContext(), tag, getIntent().getExtras());
      transaction.replace(mFragmentContainer.getId(), fragment, tag);
    }
    //显示 fragment
    transaction.show(fragment);
    // commitAllowingStateLoss does not throw if this runs after the activity has saved its state.
    transaction.commitAllowingStateLoss();
    currentMode = mode;
  }

  //显示协议dialog
  public void showPolicyDialog() {
    final ConfirmDialog dialog = new ConfirmDialog(this);
    dialog.setMessage(PrivacyUtils.buildAgreementText());
    dialog.setTitle("服务协议和隐私政策");
    dialog.setPositiveText("同意");
    dialog.setListener(new ConfirmDialog.ConfirmListener() {
      @Override public void onCancel(View v) {}

      @Override public void onConfirm(View v) {
        // Agreeing posts the same event as the page checkbox, so every registered page marks the
        // policy as agreed, and then the choice is stored.
        EventBusUtil.post(new ToggleHolder(true));
        LoginService.getInstance().setPolicyAgreed(true);
      }

      @Override public void onDismiss() {}
    });
    dialog.show();
  }
  //退出login activity
  @Override public void finish() {
    // Loading is cleared first so the progress dialog is dismissed before the activity goes away.
    setLoading(false);
    super.finish();
    KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    overridePendingTransition(0, R.anim.slide_out_bottom);
  }
  //直接接收 EventBus 事件 收到 Marker 这种单标志位事件后展示 MOBILE_INPUT
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeLoginPage(Marker changeLoginPage) {
    showFragment(LoginMode.MOBILE_INPUT);
  }
   //初始化ButterKnife, EventBus 等依赖库 ，默认选择 MOBILE_DIRECT
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.not_change);
    setContentView(R.layout.activity_new_login);
    // Views must be bound before initViews, which sets the close button listener.
    ButterKnife.bind(this);
    initViews();
    EventBusUtil.registerSafe(this);
    //如果一开始无法支持手机号认证，直接跳过
    if (!LoginService.getInstance().isVerifySupported()) {
      currentMode = LoginMode.MOBILE_INPUT;
    }
    //显示 currentMode 对应的 fragment
    showFragment(currentMode);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregisterSafe(this);
  }
  //登录结果：成功时关闭页面，并提示结果
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginResult(LoginResult loginResult) {
    setLoading(false);
    String message;
    // On success the screen closes before the toast is shown; on failure the service message is
    // appended to the shown text.
    if (loginResult.success) {
      finish();
      message = "登录成功";
    } else {
      message = "登录失败：" + loginResult.message;
    }
    ToastUtils.show(message);
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }
  // 接收 EventBus 事件
  // 通过 currentMode == 和 SingleFlagHolder.enabled 两个变量判断是否需要切换 fragment
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPreVerifyResult(SingleFlagHolder result) {
    LoginMode expectMode;
    // Returning when the wanted mode is already shown avoids a redundant fragment transaction.
    if (result.enabled) {
      if (currentMode == LoginMode.MOBILE_DIRECT) {
        return;
      }
      expectMode = LoginMode.MOBILE_DIRECT;
    } else {
      if (currentMode == LoginMode.MOBILE_INPUT) {
        return;
      }
      expectMode = LoginMode.MOBILE_INPUT;
    }
    currentMode = expectMode;
    showFragment(expectMode);
  }
}
