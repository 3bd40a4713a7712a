/*
 * Lets the user withdraw a commission balance after entering a contact, an amount and a
 * verification code. onCreate registers with EventBus, creates the WithdrawViewModel and observes
 * its summary and result LiveData, then binds the views. The verify button calls refreshBalance on
 * the view model, starts a 60 second countdown and shows a tagged progress dialog. The withdraw
 * button checks the inputs, asks for confirmation and then calls withdraw. The `loading` flag and
 * setLoading keep at most one progress dialog on screen; it is closed by the withdraw result or by
 * a FlagTextHolder event.
 */
package com.elriro.lines.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.netdata.response.InviteSummaryData;
import com.elriro.lines.netdata.response.InviteSummaryReponse;
import com.elriro.lines.netdata.response.WithdrawResponse;
import com.whiteshell.lines.R;

import app.common.toggle.Toggle;
import app.model.flags.FlagTextHolder;
import app.reward.WithdrawViewModel;
import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;
import app.ui.progress.ProgressDialog;
import app.util.EventBusUtil;
import app.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WitedrawActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    public View backView;

    @BindView(R.id.title_text_view)
    public TextView titleView;

    @BindView(R.id.tv_witedraw_summary)
    public TextView tvSummary;

    @BindView(R.id.ed_contact)
    public EditText edContact;

    @BindView(R.id.ed_money)
    public EditText edMoney;

    @BindView(R.id.ed_code)
    public EditText edCode;

    @BindView(R.id.tv_witedraw)
    public TextView tvWitedraw;

    @BindView(R.id.mBtnVerify)
    public TextView mBtnVerify;

    /**
     * Latest summary from the view model; it stays null until a successful summary arrives, and
     * until then the balance check is skipped.
     */
    public InviteSummaryData inviteSummary;

    public WithdrawViewModel viewModel;

    /**
     * Mirrors whether the "WITEDRAW_LOADING" progress dialog is showing, so setLoading can ignore
     * repeated calls.
     */
    public boolean loading = false;

    public static void start(Activity context) {
        Intent intent = new Intent(context, WitedrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Observers are added before the views are bound, but LiveData only delivers once the activity
     * is started, which is after onCreate has bound the views.
     */
    public final void observeData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WithdrawViewModel.class);
        viewModel.getSummary().observe(this, new Observer<InviteSummaryReponse>() {
            @Override
            public void onChanged(InviteSummaryReponse inviteSummaryReponse) {
                if (inviteSummaryReponse != null && inviteSummaryReponse.code == 0) {
                    InviteSummaryData data = inviteSummaryReponse.data;
                    if (data != null) {
                        inviteSummary = data;
                        // The numbers are joined with "" to make the String arguments for the
                        // format resource; a response with a non-zero code or no data leaves the
                        // previous text in place.
                        tvSummary.setText(getString(R.string.invite_witedraw_summary, inviteSummary.total_commission + "", inviteSummary.total_commission_fee + "", inviteSummary.balance + ""));
                    }
                }
            }
        });

        viewModel.getResult().observe(this, new Observer<WithdrawResponse>() {
            @Override
            public void onChanged(WithdrawResponse withdrawResponse) {
                if (withdrawResponse != null) {
                    // Any non-null result ends loading, whether it succeeded or failed.
                    setLoading(false);
                    if (withdrawResponse.code == 0) {
                        ToastUtils.showRes(R.string.invite_witedraw_success);
                        edCode.setText("");
                        // Before finishing, posts Toggle(true) on EventBus to any subscribers.
                        EventBusUtil.post(new Toggle(true));
                        finish();
                    } else if (withdrawResponse.code == 15000
                            || withdrawResponse.msg == null) {
                        // Code 15000, or an error with no message, shows the generic money failure
                        // text; any other error shows the message from the server.
                        ToastUtils.showRes(R.string.invite_witedraw_money_fail);
                    } else {
                        ToastUtils.show(withdrawResponse.msg);
                    }
                }
            }
        });
    }

    public final void setupHeader() {
        backView.setOnClickListener((view) -> onBackPressed());
        titleView.setText((R.string.invite_witedraw));
    }

    public final void initViews() {
        ButterKnife.bind(this);
        setupHeader();

    }

    public void setLoading(boolean loading) {
        // Makes repeated calls no-ops: a second true does not stack dialogs, and false without a
        // prior true dismisses nothing.
        if (loading == this.loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            ProgressDialog.showProgress("WITEDRAW_LOADING", this, "处理中……", false, false, null);
        } else {
            ProgressDialog.dismissByTag("WITEDRAW_LOADING", this);
        }
    }

    /**
     * Counts down 60,000 ms in 1,000 ms steps. toSeconds truncates, so 59,400 ms left shows 59.
     * When it finishes, the label is restored and the button is enabled again.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnVerify.setText(getString(R.string.request_sms_verify, "" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            mBtnVerify.setText(R.string.hint_get_mobile_verify_number);
            mBtnVerify.setEnabled(true);
        }
    };

    public final void startCountDown() {
        // Cancelling first resets any countdown that is already running, so two timers never write
        // to the button.
        countDownTimer.cancel();
        countDownTimer.start();
        mBtnVerify.setEnabled(false);
    }

    @OnClick(R.id.mBtnVerify)
    public void onVerifyClick() {
        viewModel.refreshBalance();
        startCountDown();
        // The dialog shown here stays up until onSendSmsResult or a withdraw result calls
        // setLoading(false).
        setLoading(true);
    }

    @OnClick(R.id.tv_witedraw)
    public void onWiteDrawClick() {
        String contact = edContact.getText().toString();
        String moneyStr = edMoney.getText().toString();
        String code = edCode.getText().toString();

        // Checks run in order and stop at the first failure: contact, amount, code, number format,
        // balance, then the minimum.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showRes(R.string.invite_witedraw_phone_hint);
            return;
        }

        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showRes(R.string.invite_witedraw_money_hint);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showRes(R.string.hint_code);
            return;
        }

        double money;
        try {
            money = Double.valueOf(moneyStr);
        } catch (NumberFormatException e) {
            // Text that is no number, such as a lone ".", is asked for again like an empty amount.
            ToastUtils.showRes(R.string.invite_witedraw_money_hint);
            return;
        }
        // For example, with a balance of 80 an amount of 120 is refused here; with a balance of
        // 200 an amount of 50 passes here and is refused by the next check.
        if (inviteSummary != null && money > inviteSummary.balance) {
            ToastUtils.showRes(R.string.invite_witedraw_money_fail_hint1);
            return;
        }

        // The minimum is 100 and is checked even before a summary has loaded.
        if (money < 100) {
            ToastUtils.showRes(R.string.invite_witedraw_money_fail_hint2);
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        // The message shows the amount as it was typed, so "100.0" stays "100.0".
        dialog.setMessage(getString(R.string.witedraw_tip, moneyStr));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                setLoading(true);
                // `money` is assigned once, so the listener can capture it.
                viewModel.withdraw(money, contact, code);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witedraw);
        // Registers with EventBus before the view model exists, so onSendSmsResult can arrive at
        // any point after this.
        EventBusUtil.registerSafe(this);
        observeData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregisterSafe(this);
        // Stops the timer so onTick and onFinish do not touch the button after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsResult(FlagTextHolder event) {
        setLoading(false);
        ToastUtils.show(!event.enabled
                ? (TextUtils.isEmpty(event.text) ? "验证码发送失败" : "验证码发送失败:" + event.text)
                : "已发送验证码");
    }
}
