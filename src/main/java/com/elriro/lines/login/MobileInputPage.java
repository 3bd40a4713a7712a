/*
 * Drives a two-step SMS login screen: the user types a number, requests a code, then enters the
 * code to log in. The state field (INIT, VERIFY, ERROR) decides which click handler the main
 * button carries and what updateLoginButton requires before enabling it, and showInputState and
 * showVerifyState switch between the first two. Requesting a code calls LoginService.sendSmsCode,
 * starts a 60-second countdown on the verify button and schedules a 5-second timeout.
 * onSendSmsResult receives the event-bus reply or that timeout and moves the page to VERIFY on
 * success. Login failures arrive through onLoginResult, which sets ERROR.
 */
package com.elriro.lines.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elriro.common.utils.web.WebActivity;
import com.whiteshell.lines.R;

import app.privacy.PrivacyUtils;
import app.login.LoginResult;
import app.login.LoginService;
import app.model.flags.FlagTextHolder;
import app.model.flags.SingleFlagHolder;
import app.util.AppRuntime;
import app.util.EventBusUtil;
import app.util.KeyboardUtils;
import app.util.NetworkUtil;
import app.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号输入页面
 */
public class MobileInputPage extends BaseLoginPage {

    /**
     * The view fields are assigned by MobileInputPage_ViewBinding when the view is bound, so
     * nothing may read them before that.
     */
    @BindView(R.id.mAreaContainer)
    public LinearLayout mAreaContainer;
    @BindView(R.id.mTvArea)
    public TextView mTvArea;
    @BindView(R.id.mEtMobileNumber)
    public EditText mEtMobileNumber;
    @BindView(R.id.mBtnDelete)
    public ImageView mBtnDelete;
    @BindView(R.id.mVerifyContainer)
    public LinearLayout mVerifyContainer;
    @BindView(R.id.mEtVerify)
    public EditText mEtVerify;
    @BindView(R.id.mBtnVerify)
    public TextView mBtnVerify;
    @BindView(R.id.mTvErrorInfo)
    public TextView mTvErrorInfo;
    @BindView(R.id.mBtnLogin)
    public TextView mBtnLogin;
    @BindView(R.id.mBtnDirectAccount)
    public TextView mBtnDirectAccount;

    /**
     * Holds the code captured by the last onLoginClicked, not the live text of the field.
     */
    public String verifyCode = "";
    /**
     * Fixed at 86; on this page it only appears in the login log line.
     */
    public String countryCode = "86";

    // 倒计时管理
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are truncated to whole seconds, e.g. 59987 ms formats as 59.
            mBtnVerify.setText(getString(R.string.request_sms_verify, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + ""));
        }

        @Override
        public void onFinish() {
            // Re-enabling the button here is what lets requestSmsCode run again, since it returns
            // early while this button is disabled.
            mBtnVerify.setText(R.string.hint_get_mobile_verify_number);
            mBtnVerify.setEnabled(true);
        }
    };

    // 状态管理
    public enum LoginState {  INIT, VERIFY, ERROR }
    /**
     * INIT shows only the number field, VERIFY adds the code field, and ERROR is set after a
     * failed login; updateLoginButton treats ERROR like VERIFY.
     */
    public LoginState state = LoginState.INIT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_input, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // setupTextWatcher runs before showInputState, so the code field that showInputState
        // clears already goes through its watcher.
        setupClickListeners();
        setupTextWatcher();
        showInputState();
        // Forces the main button off after showInputState, whatever updateLoginButton decided from
        // the number field's initial text.
        mBtnLogin.setEnabled(false);
    }


    public final void setupClickListeners() {
        // Shown only when LoginService reports verify support; onPreVerifyResult can change this
        // later.
        mBtnDirectAccount.setVisibility( LoginService.getInstance().isVerifySupported() ? View.VISIBLE : View.GONE);
        // 切换登录方式
        mBtnDirectAccount.setOnClickListener(v -> activity.showFragment(LoginActivity.LoginMode.MOBILE_DIRECT));

        // 区号选择暂不响应点击
        mAreaContainer.setOnClickListener(v -> {
        });

        // 清除输入
        mBtnDelete.setOnClickListener(v -> mEtMobileNumber.setText(""));

        // 获取验证码按钮
        mBtnVerify.setOnClickListener(v -> {
            requestSmsCode();
        });
    }


    private void setupTextWatcher() {
        // 手机号输入框监听
        mEtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the number drops the page back to INIT and clears the loading flag,
                // so the code field stays hidden and empty until a code is requested again.
                updateDeleteVisibility();
                showInputState();
                activity.setLoading(false);
            }
        });

        // 验证码输入框监听
        mEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
                // 自动登录逻辑
                if (s.length() == 4) {
                    // Reaching four characters submits at once through onLoginClicked, which still
                    // applies its enabled, network, loading and policy checks.
                    onLoginClicked();
                }
            }
        });
    }


    @OnClick(R.id.tv_user_policy)
    public void onUserPolicyClick() {
        // 打开用户协议页面
        WebActivity.companion.start(getActivity(), Uri.parse("https://app.example/app/mobile/user-agreement.html"));
    }

    @OnClick(R.id.tv_privacy_policy)
    public void onPrivacyPolicyClick() {
        // 打开隐私政策页面
        WebActivity.companion.start(getActivity(), Uri.parse("https://app.example/app/mobile/privacy-policy.html"));
    }

    @OnClick(R.id.tv_third_party_policy)
    public void onThirdPartyPolicyClick() {
        // 打开第三方服务条款
        PrivacyUtils.openUrl(getActivity(), "http://www.mob.com/about/policy/");
    }


    // -----基本状态管理---------------------------------------------


    /**
     * 更新状态
     * */
    public final void showInputState() {
        // Resetting to INIT also rewires the main button to request a code, replacing any login
        // handler set by showVerifyState.
        state = LoginState.INIT;

        // 输入手机号状态
        mBtnLogin.setText(R.string.hint_get_mobile_verify_number);
        mBtnLogin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection nothing is sent and only a toast is shown.
                if (NetworkUtil.isNetworkConnected()) {
                    requestSmsCode();
                    return;
                }
                ToastUtils.show(getString(R.string.no_network));
            }
        });

        // 更新界面状态
        mVerifyContainer.setVisibility(View.GONE);
        // Clearing the code field fires its watcher, which re-runs updateLoginButton; empty text
        // is below the four-character auto-login length.
        mEtVerify.setText("");
        mTvErrorInfo.setText("");
        updateLoginButton();
    }

    /**
     * 显示验证码状态
     * */
    public final void showVerifyState() {
        // Reached from onSendSmsResult on success; clears the loading flag that requestSmsCode
        // set.
        state = LoginState.VERIFY;
        activity.setLoading(false);

        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not move
        // when showError fills it.
        mTvErrorInfo.setVisibility(View.INVISIBLE);

        // 更新界面状态
        mVerifyContainer.setVisibility(View.VISIBLE);
        // 聚焦验证码输入框
        mEtVerify.requestFocus();
        KeyboardUtils.showKeyboard(mEtVerify);

        // 更新按钮文本为"登录"
        mBtnLogin.setText(R.string.login);
        // 修改按钮点击事件
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });

        // Recomputed after the state change because VERIFY also needs a non-empty code.
        updateLoginButton();

    }



    /**
     * Called from both text watchers and both state switches. For example, with a number typed and
     * the code empty, VERIFY disables the button while INIT enables it.
     */
    public final void updateLoginButton() {
        String number = mEtMobileNumber.getText().toString();
        String code = mEtVerify.getText().toString();

        switch ( state ){
            case VERIFY:
            case ERROR: {
                // In VERIFY and ERROR both the number and the code must be non-empty.
                boolean enabled = !(TextUtils.isEmpty(number) || TextUtils.isEmpty(code));
                mBtnLogin.setEnabled(enabled);
                break;
            }
            default:{
                // INIT only needs a non-empty number.
                boolean enabled = !TextUtils.isEmpty(number);
                mBtnLogin.setEnabled(enabled);
            }
        }

    }

    public final void updateDeleteVisibility() {
        boolean hasText = !TextUtils.isEmpty(mEtMobileNumber.getText());
        mBtnDelete.setVisibility((hasText) ? View.VISIBLE : View.GONE);
    }

    public final void showError(String message) {
        // An empty or null message hides the line but leaves its previous text in place.
        if (TextUtils.isEmpty(message)) {
            mTvErrorInfo.setVisibility(View.INVISIBLE);
        }else{
            mTvErrorInfo.setVisibility(View.VISIBLE);
            mTvErrorInfo.setText(message);
        }
    }









    // -------登陆逻辑部分----------------------------------------------


    /**
     * 登录逻辑
     */
    public final void onLoginClicked() {

        // 状态检查
        if(!mBtnLogin.isEnabled()){
            // Checked first so the auto-login from the code watcher cannot bypass the rules
            // applied in updateLoginButton.
            return;
        }

        // 检查网络
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.show(getString(R.string.no_network));
            return;
        }

        // Blocks a second submit while a request is already marked as loading.
        if ( activity.isLoading() ){ // 目前已经在登陆中
            Log.i("MobileInputPage", "onLoginClicked not work because is loading");
            return;
        }

        // The selected state of mTvUserSecret serves as policy consent; without it a dialog is
        // shown and nothing is sent.
        if( !mTvUserSecret.isSelected() ){
            activity.showPolicyDialog();
            return;
        }

        // Set before the call so a repeat click or a fourth-character auto-login during the
        // request hits the loading guard above.
        activity.setLoading(true);
        String number = mEtMobileNumber.getText().toString();
        verifyCode = mEtVerify.getText().toString();
        Log.i("MobileInputPage", "onLoginClicked,number: " + countryCode + " " + number);


        mTvErrorInfo.setVisibility(View.INVISIBLE);
        // The outcome comes back through onLoginResult.
        LoginService.getInstance().loginWithSms(number, verifyCode);

    }


    /**
     * 请求短信验证码
     */
    public final void requestSmsCode() {
        // A running countdown has the verify button disabled; the main button waits for it too.
        if (!mBtnVerify.isEnabled()) {
            return;
        }
        String number = mEtMobileNumber.getText().toString();
        // The number is sent as typed; this method applies no country code or length check.
        LoginService.getInstance().sendSmsCode(number);
        startCountDown();
        // Loading stays on until onSendSmsResult runs, either from the service's event or from
        // timeoutRunnable after 5000 ms.
        activity.setLoading(true);
        // 设置超时时间
        AppRuntime.getHandler().postDelayed(this.timeoutRunnable, 5000);
    }

    /**
     * Posts a failure FlagTextHolder, so a send with no reply within 5 seconds is reported by
     * onSendSmsResult as a failed send.
     */
    public Runnable timeoutRunnable = () -> { EventBusUtil.post( new FlagTextHolder(false, "超时")); };





    //------事件------------------------------------------------------------------------------------

    /**
     * 监听验证码发送结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsResult(FlagTextHolder msg) {
        String hint;

        // Cancels the pending timeout so that a real result is not followed by a second, failing
        // event.
        AppRuntime.getHandler().removeCallbacks(this.timeoutRunnable);
        activity.setLoading(false);

        // On failure the page keeps its current state, and the countdown started by requestSmsCode
        // keeps running.
        if ( !msg.enabled ) {
            hint = "验证码发送失败";
            if (!TextUtils.isEmpty(msg.text)) {
                hint += ":" + msg.text;
            }
        }else{
            showVerifyState();
            hint = "已发送验证码";
        }

        ToastUtils.show(hint);
    }

    /**
     * loing 监听
     */
    @Override
    public void onLoginResult(LoginResult result) {
        // Only failures are handled here; on success nothing on this page changes.
        if( !result.success ) {
            state = LoginState.ERROR;
            showError(result.message);
            // Clearing the code fires its watcher, which disables the main button under the ERROR
            // rule until a new code is typed.
            mEtVerify.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreVerifyResult(SingleFlagHolder msg) {
        // Overrides the visibility chosen from isVerifySupported in setupClickListeners.
        mBtnDirectAccount.setVisibility( msg.enabled ? View.VISIBLE : View.GONE);
    }



    /**
     * 开始60秒倒计时
     */
    public final void startCountDown() {
        // Cancelling before starting restarts the full 60 seconds even if an earlier countdown is
        // still running.
        countDownTimer.cancel();
        countDownTimer.start();
        mBtnVerify.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks and onFinish so they do not touch mBtnVerify after the page is
        // destroyed.
        countDownTimer.cancel();
    }
}
