/*
 * Shows the personal page of the home screen and switches its layout between signed-in and
 * signed-out states. When the view is created, it observes the shared login state. On success it
 * fills the masked phone number, ID and VIP expiry from the cached login response, and when three
 * or fewer days remain it offers an invite prompt at most once per calendar day. Both the
 * remaining-day count and the expiry label come from the gap between the account's expire_time and
 * server_time in milliseconds. Exit and logoff each ask for confirmation and then log out.
 */
package com.elriro.lines.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.AboutActivity;
import com.elriro.lines.HelpActivity;
import com.elriro.lines.invite.InviteMainActivity;
import com.elriro.lines.netdata.response.LoginResponse;
import com.elriro.lines.recharge.RechargeActivity;
import com.whiteshell.lines.R;

import app.login.LoginService;
import app.login.LoginState;
import app.privacy.PrivacyUtils;
import app.ui.progress.BaseFragment;
import app.ui.progress.ConfirmDialog;
import app.util.SpUtil;
import app.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeMyFragment extends BaseFragment {
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_deadline)
    public TextView tvDeadline;
    @BindView(R.id.tv_no_login)
    public TextView tvNoLogin;
    @BindView(R.id.layout_exit)
    public View layoutExit;
    @BindView(R.id.layout_logoff)
    public View layoutLogoff;

    public static HomeMyFragment newInstance() {
        return new HomeMyFragment();
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process death.
     */
    public HomeMyFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_my, container, false);
        ButterKnife.bind(this,view);
        observeLoginState();
        initViews();
        return view;
    }

    public final void initViews() {
    }

    public final void observeLoginState() {
        // Using the view lifecycle owner removes this observer when the view is destroyed, and a
        // recreated view registers its own.
        LoginService.getInstance().getLoginState().observe(getViewLifecycleOwner(), new Observer<LoginState>() {
            @Override
            public void onChanged(LoginState loginState) {
                if (loginState.isSuccess()) {
                    // Success alone does not guarantee a cached response. When it is null, the
                    // text fields keep their previous values and only visibility changes.
                    LoginResponse loginResponse = LoginService.getInstance().getLoginResponse().getValue();
                    if (loginResponse != null) {
                        tvNum.setText(PrivacyUtils.maskPhone(loginResponse.data.mobile));
                        tvId.setText("ID:" + loginResponse.data.uid);
                        tvDeadline.setText("VIP:" + formatDeadline(loginResponse));
                        // An expired account yields 0, so it also qualifies for the invite prompt.
                        if (computeRemainingDays(loginResponse) <= 3) {
                            showInviteDialog(computeRemainingDays(loginResponse));
                        }
                    }
                    tvNoLogin.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvId.setVisibility(View.GONE);
                    tvDeadline.setVisibility(View.VISIBLE);
                    layoutExit.setVisibility(View.VISIBLE);
                    layoutLogoff.setVisibility(View.VISIBLE);
                } else {
                    tvNoLogin.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.GONE);
                    tvId.setVisibility(View.GONE);
                    tvDeadline.setVisibility(View.GONE);
                    layoutExit.setVisibility(View.GONE);
                    layoutLogoff.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns whole days left by flooring the gap to days and adding one. For a 36-hour gap,
     * 129,600,000/24/3600/1000 floors to 1, giving 2. A zero gap gives 1, and an expiry before
     * server time gives 0, as does missing account data.
     */
    public final int computeRemainingDays(LoginResponse loginResponse) {
        int days = 0;
        if (loginResponse != null && loginResponse.data != null && loginResponse.data.account_info != null) {
            long et = loginResponse.data.account_info.expire_time;
            long st = loginResponse.data.account_info.server_time;
            if (et < st) {
                days = 0;
            } else {
                days = (int) ((et - st) / 24 / 3600 / 1000 + 1);
            }
        }
        return days;
    }

    public final String formatDeadline(LoginResponse loginResponse) {
        if (loginResponse != null && loginResponse.data != null && loginResponse.data.account_info != null) {
            // The date is formatted in the device's default time zone and locale.
            String text = new SimpleDateFormat("yyyy-MM-dd").format(new Date(loginResponse.data.account_info.expire_time));
            long et = loginResponse.data.account_info.expire_time;
            long st = loginResponse.data.account_info.server_time;
            long days = (et - st) / 24 / 3600 / 1000;
            if (et < st) {
                return text + " (已过期)";
            } else if (days < 3) {
                return text + " (剩" + (days + 1) + "天)";
            }
            return text;
        }
        // Missing account data yields an empty string, so the label shows only the VIP prefix.
        return "";
    }

    /**
     * 每天只弹出一次
     */
    public final void showInviteDialog(int days) {
        // The default 0 is a 1970 timestamp, whose year is earlier than the current one, so the
        // first check returns false and the prompt can appear.
        if (isToday(SpUtil.getLong("home_sp", "INVITE_CODE_DIALOG", 0))) {
            return;
        }
        // The time is stored before the dialog is shown, so the prompt counts as shown today even
        // if the user closes it without inviting.
        SpUtil.putLong("home_sp", "INVITE_CODE_DIALOG", System.currentTimeMillis());
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The day count fills the placeholder in invite_code_dialog_tip as a string.
        dialog.setMessage(getString(R.string.invite_code_dialog_tip, "" + days));
        dialog.setPositiveText("邀请");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                InviteMainActivity.start(view.getContext());
            }

            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    /**
     * Returns false only when the stored year is earlier or the stored day of year is earlier. A
     * timestamp from earlier today has equal fields, so it gives true.
     */
    public final boolean isToday(long millisTime) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millisTime));
        if (cal.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
            return false;
        } else if (cal.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_no_login)
    public void onClickNoLogin() {
        LoginService.getInstance().openLoginPage(getContext());
    }

    @OnClick(R.id.v_recharge)
    public void onClickRecharge() {
        RechargeActivity.start(getContext());
    }

    @OnClick(R.id.layout_help)
    public void onClickHelp() {
        HelpActivity.start(getContext());
    }

    @OnClick(R.id.layout_about)
    public void onClickAbout() {
        AboutActivity.start(getContext());
    }

    @OnClick(R.id.layout_invite)
    public void onClickRecommend() {
        InviteMainActivity.start(getContext());
    }

    @OnClick(R.id.tv_exit)
    public void onClickExit() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(getContext().getString(R.string.exit_tip));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                LoginService.getInstance().logout();
                ToastUtils.show("已退出");
            }

            @Override
            public void onCancel(View view) {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_logoff)
    public void onClickLogoff() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(getContext().getString(R.string.logoff_tip));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                // Exit and logoff end in the same logout call; only the dialog message and the
                // toast differ.
                LoginService.getInstance().logout();
                ToastUtils.show("已注销");
            }

            @Override
            public void onCancel(View view) {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }
}
