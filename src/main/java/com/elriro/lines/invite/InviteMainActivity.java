/*
 * Main invite screen: shows the user's masked phone, own invite code and inviter, lets a user
 * without an inviter submit one, and shows invite, commission and withdrawal totals. onCreate
 * registers with EventBus, creates the InviteViewModel, binds views and then wires three
 * observers: account data from LoginService, the invite-code submit result and the summary. A
 * successful submit schedules a delayed auto-login so the refreshed account arrives back through
 * the login observer. The summary rows open the award-time, commission and withdraw screens, and a
 * withdraw event re-queries the summary through InviteService.
 */
package com.elriro.lines.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.netdata.response.AccountInfo;
import com.elriro.lines.netdata.response.InviteCodeResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;
import com.elriro.lines.netdata.response.LoginResponse;
import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.util.EventBusUtil;
import app.util.ToastUtils;
import app.util.AppRuntime;
import app.privacy.PrivacyUtils;
import app.reward.InviteViewModel;
import app.reward.InviteService;
import app.login.LoginService;

import app.common.toggle.Toggle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteMainActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    public View vToolbar;
    @BindView(R.id.title_text_view)
    public TextView titleView;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.back_btn)
    public View backView;
    @BindView(R.id.tv_invite_code)
    public TextView inviteCodeTv;
    @BindView(R.id.tv_my_inviter)
    public TextView inviterTv;
    @BindView(R.id.et_invite_code)
    public EditText inviteCodeEt;
    @BindView(R.id.tv_people_sum)
    public TextView peopleSumTv;
    @BindView(R.id.tv_award_time)
    public TextView awardTimeTv;
    @BindView(R.id.layout_et_invite)
    public View layoutEtInviteView;
    @BindView(R.id.tv_recharge_sum)
    public TextView rechargeSumTv;
    @BindView(R.id.tv_award_money)
    public TextView awardMoneyTv;
    @BindView(R.id.tv_withdraw_money)
    public TextView extractMoneyTv;
    @BindView(R.id.tv_remain_money)
    public TextView remainMoneyTv;
    @BindView(R.id.tv_rule)
    public TextView ruleTv;
    @BindView(R.id.layout_withdraw)
    public View layoutWithdraw;
    @BindView(R.id.layout_recharge)
    public View layoutRecharge;
    @BindView(R.id.layout_invite_people)
    public View layoutInvitePeople;

    public InviteViewModel viewModel;

    /**
     * Set from the latest login response and read by onCopyClick; stays null until the login
     * LiveData has delivered an account.
     */
    public AccountInfo accountInfo;


    /**
     * Callers that are not logged in get a toast and the login page instead of this screen, so the
     * activity can expect an account to exist.
     */
    public static void start(Context context) {
        if (LoginService.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, InviteMainActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.show("请先登录");
            LoginService.getInstance().openLoginPage(context);
        }
    }

    /**
     * Requires viewModel to be set already, which onCreate does before calling initView and this
     * method.
     */
    public final void observeData() {
        LoginService.getInstance().getLoginResponse().observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                if (loginResponse != null) {
                    accountInfo = loginResponse.getAccountInfo();
                    if (accountInfo != null) {
                        tvNum.setText(PrivacyUtils.maskPhone(loginResponse.data.mobile));
                        inviteCodeTv.setText(getString(R.string.invite_my_code, accountInfo.invite_code));
                        // With no inviter recorded, the code input is shown and the inviter line
                        // hidden; otherwise the reverse, with the inviter's mobile filled into the
                        // format string.
                        if (TextUtils.isEmpty(accountInfo.invite_from_mobile)) {
                            layoutEtInviteView.setVisibility(View.VISIBLE);
                            inviterTv.setVisibility(View.GONE);
                        } else {
                            inviterTv.setVisibility(View.VISIBLE);
                            layoutEtInviteView.setVisibility(View.GONE);
                            inviterTv.setText(getString(R.string.invite_inviter, accountInfo.invite_from_mobile));
                        }
                    }
                }
            }
        });
        viewModel.getResult().observe(this, new Observer<InviteCodeResponse>() {
            @Override
            public void onChanged(InviteCodeResponse response) {
                if (response != null) {
                    // On success the input is hidden and the inviter line shown even when data is
                    // null, in which case the line keeps its earlier text.
                    if (response.code == 0) {
                        ToastUtils.showRes(R.string.invite_submit_success);
                        inviterTv.setVisibility(View.VISIBLE);
                        layoutEtInviteView.setVisibility(View.GONE);
                        if (response.data != null) {
                            inviterTv.setText(getString(R.string.invite_inviter, response.data.invite_from_mobile));
                        }
                        //延迟1秒后刷新登录信息
                        AppRuntime.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoginService.getInstance().tryAutoLogin();
                            }
                        }, 1000);
                    } else {
                        ToastUtils.showRes(R.string.invite_submit_fail);
                    }
                }
            }
        });
        viewModel.getSummary().observe(this, new Observer<InviteSummaryReponse>() {
            @Override
            public void onChanged(InviteSummaryReponse response) {
                // Each figure gets its unit suffix by string concatenation, for example
                // total_invite 5 becomes "5位" and balance 8.5 becomes "8.5元"; a failing code
                // closes the screen after the toast.
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            peopleSumTv.setText(response.data.total_invite + "位");
                            awardTimeTv.setText(response.data.total_add_time_desc);
                            rechargeSumTv.setText(response.data.total_commission + "次");
                            awardMoneyTv.setText(response.data.total_commission_fee + "元");
                            extractMoneyTv.setText(response.data.total_withdraw_fee + "元");
                            remainMoneyTv.setText(response.data.balance + "元");
                            ruleTv.setText(response.data.rules);
                        }
                    } else {
                        ToastUtils.showRes(R.string.invite_get_data_fail);
                        finish();
                    }
                }
            }
        });
    }

    public final void initToolbar() {
        vToolbar.setBackgroundResource(R.color.transparent);
        titleView.setText(R.string.invite_code);
        backView.setOnClickListener(v -> onBackPressed());
    }

    public final void initView() {
        // Binding comes right after setContentView in onCreate and before observeData, since the
        // observers write into the bound views.
        ButterKnife.bind(this);
        initToolbar();
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick() {
        // Does nothing until an account has arrived; the clip label embeds the code, and the clip
        // text is the code alone.
        if (accountInfo != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copy" + accountInfo.invite_code + "to clipboard", accountInfo.invite_code);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showRes(R.string.invite_code_copy_tip);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_main);
        // Registered here and unregistered in onDestroy, so onWitedrawResult only fires while this
        // activity exists.
        EventBusUtil.registerSafe(this);
        // Created before initView and observeData because observeData subscribes to this
        // ViewModel's LiveData.
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(InviteViewModel.class);
        initView();
        observeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregisterSafe(this);
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        // An empty field shows the input hint as a toast and sends nothing; any non-empty text is
        // sent as typed, without trimming.
        if (TextUtils.isEmpty(inviteCodeEt.getText())) {
            ToastUtils.showRes(R.string.invite_edit_hint);
        } else {
            viewModel.setInviteCode(inviteCodeEt.getText().toString());
        }
    }

    @OnClick(R.id.layout_invite_people)
    public void onLayoutInvitePeopleClick() {
        AwardTimeListActivity.start(this);
    }

    @OnClick(R.id.layout_recharge)
    public void onLayoutRechargeClick() {
        CommissionListActivity.start(this);
    }

    @OnClick(R.id.layout_withdraw)
    public void onLayoutWithdrawClick() {
        WitedrawActivity.start(this);
    }

    //提现成功以后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWitedrawResult(Toggle toggle) {
        // Only enabled toggles trigger a refresh; the new summary comes back through the
        // getSummary observer, assuming that LiveData is fed by InviteService.
        if (toggle.enabled) {
            InviteService.getInstance().queryInviteSummary();
        }
    }
}
