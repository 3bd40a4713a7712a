/*
 * Robolectric tests for the invite and reward screens, run against the BackendServer in the shared
 * server field. Tests log accounts in with login() and seed invite and commission records straight
 * into server.accounts. They then start the screens and use waitFor to poll until asynchronous
 * replies reach the views. Failures are provoked by changing server-side state, such as replacing
 * an access token or lowering a balance, and each case is checked through the toast text or the
 * views it leaves.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.elriro.lines.invite.AwardTimeListActivity;
import com.elriro.lines.invite.CommissionListActivity;
import com.elriro.lines.invite.InviteMainActivity;
import com.elriro.lines.invite.WitedrawActivity;
import com.elriro.lines.login.LoginActivity;
import com.elriro.lines.netdata.response.AwardTimeListData;
import com.elriro.lines.netdata.response.CommisionListData;
import com.whiteshell.lines.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.auth.session.AuthSession;
import app.reward.InviteService;
import app.ui.progress.ConfirmDialog;
import backend.BackendServer;

public class InviteTest extends AppTest {
    /**
     * ME is the account logged in last in each test; FRIEND supplies an invite code and appears in
     * invite records.
     */
    static final String ME = "13812345678";
    static final String FRIEND = "13900002222";

    /**
     * Test data on the backend stand-in: commissions that raise the balance.
     */
    static void commissions(String phone, double... fees) {
        // Each fee becomes one commission record and is added to the balance, so fees 60 and 90
        // give two records and a balance of 150.0; the phone must belong to an account that
        // login() has already created.
        BackendServer.Account account = server.accounts.get(phone);
        for (double fee : fees) {
            CommisionListData.CommisionData data = new CommisionListData.CommisionData();
            // The masked mobile and the current time are fixed display values, because the
            // assertions read only counts and totals.
            data.mobile = "137****0000";
            data.commission_fee = fee;
            data.create_time = System.currentTimeMillis();
            account.commissions.add(data);
            account.balance += fee;
        }
    }

    @Test
    public void inviteScreenShowsMyCodeTakesAnInviterAndTheSummary() throws Exception {
        HelpActivity from = start(HelpActivity.class);
        // Without a session the invite screen does not open; it shows a toast and sends the caller
        // to login instead.
        InviteMainActivity.start(from);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(from).getComponent().getClassName());

        // Logging the friend in first yields its invite code, and the second login leaves ME as
        // the current session.
        String friendCode = login(FRIEND).data.account_info.invite_code;
        String myCode = login(ME).data.account_info.invite_code;
        commissions(ME, 60, 90);
        InviteMainActivity invite = start(InviteMainActivity.class);
        // waitFor polls until the summary reply fills the balance; the commissions of 60 and 90
        // then show as 2 times and 150.0 total with no invited people, and the phone shows only
        // its first three and last four digits.
        waitFor(() -> invite.remainMoneyTv.getText().toString().equals("150.0元"));
        assertEquals("2次", invite.rechargeSumTv.getText().toString());
        assertEquals("150.0元", invite.awardMoneyTv.getText().toString());
        assertEquals("0位", invite.peopleSumTv.getText().toString());
        assertFalse(invite.ruleTv.getText().toString().isEmpty());
        assertEquals("138****5678", invite.tvNum.getText().toString());
        assertEquals("我的邀请码：" + myCode, invite.inviteCodeTv.getText().toString());

        click(invite, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(myCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", toast());

        assertEquals(View.VISIBLE, invite.layoutEtInviteView.getVisibility());
        // An empty code is refused with its own toast.
        click(invite, R.id.tv_submit);
        assertEquals("请输入邀请码", toast());
        // An unknown code and the user's own code both fail; the toast is reset each round so the
        // next waitFor cannot match the previous round's toast.
        for (String bad : new String[]{"NOPE", myCode}) {
            invite.inviteCodeEt.setText(bad);
            click(invite, R.id.tv_submit);
            waitFor(() -> "邀请码提交失败".equals(toast()));
            org.robolectric.shadows.ShadowToast.reset();
        }
        // A valid code shows the inviter's number and hides the input row.
        invite.inviteCodeEt.setText(friendCode);
        click(invite, R.id.tv_submit);
        waitFor(() -> "邀请码提交成功".equals(toast()));
        assertEquals("我的邀请人：" + FRIEND, invite.inviterTv.getText().toString());
        assertEquals(View.GONE, invite.layoutEtInviteView.getVisibility());
        // The one-second idle lets delayed main-thread work run before the session is expected to
        // carry the inviter; the friend's account then holds exactly one invite.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> FRIEND.equals(AuthSession.loginResponse.data.account_info.invite_from_mobile));
        assertEquals(1, server.accounts.get(FRIEND).invites.size());
    }

    @Test
    public void aFailedSummaryClosesTheInviteScreen() throws Exception {
        login(ME);
        // A replaced access token makes the summary request fail, which closes the screen with a
        // toast.
        server.accounts.get(ME).accessToken = "stale";
        InviteMainActivity invite = start(InviteMainActivity.class);
        waitFor(invite::isFinishing);
        assertEquals("获取邀请数据失败", toast());
    }

    @Test
    public void rewardListsShowPageOneUnderTheirSummaryOrStayEmpty() throws Exception {
        login(ME);
        // With no records, the list finishes loading and shows its empty view.
        AwardTimeListActivity emptyTimes = start(AwardTimeListActivity.class);
        waitFor(() -> !emptyTimes.isLoading);
        assertEquals(View.VISIBLE, emptyTimes.layoutEmpty.getVisibility());

        // One invite record and one commission of 30 are seeded and the summary is queried again,
        // so each list shows one row on page one and a summary line built from these totals.
        AwardTimeListData.AwardTimeData record = new AwardTimeListData.AwardTimeData();
        record.mobile = FRIEND;
        record.add_time_desc = "10天";
        server.accounts.get(ME).invites.add(record);
        commissions(ME, 30);
        InviteService.getInstance().queryInviteSummary();
        AwardTimeListActivity times = start(AwardTimeListActivity.class);
        waitFor(() -> times.adapter.getItemCount() == 1);
        assertEquals(View.GONE, times.layoutEmpty.getVisibility());
        assertEquals("共邀请1位好友，获得奖励时长10天", times.tvSummary.getText().toString());

        CommissionListActivity money = start(CommissionListActivity.class);
        waitFor(() -> money.adapter.getItemCount() == 1);
        assertEquals("共1笔佣金，合计30.0元，已提现0.0元，余额30.0元", money.tvSummary.getText().toString());
        // The right title view opens the withdrawal screen.
        money.rightView.performClick();
        assertEquals(WitedrawActivity.class.getName(), nextStarted(money).getComponent().getClassName());

        // With a stale token the commission list shows the expired-login toast and falls back to
        // the empty view.
        server.accounts.get(ME).accessToken = "stale";
        CommissionListActivity failed = start(CommissionListActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(View.VISIBLE, failed.layoutEmpty.getVisibility());
    }

    @Test
    public void withdrawalSendsACodeChecksTheFormAndSubmitsAfterConfirming() throws Exception {
        login(ME);
        // Fees 150 and 100 give a balance of 250.0; the invite screen stays open so its balance
        // can be checked after the withdrawal.
        commissions(ME, 150, 100);
        InviteMainActivity invite = start(InviteMainActivity.class);
        waitFor(() -> invite.remainMoneyTv.getText().toString().equals("250.0元"));
        WitedrawActivity withdraw = start(WitedrawActivity.class);
        assertEquals("共2笔佣金，合计250.0元，可提现余额250.0元", withdraw.tvSummary.getText().toString());

        // lastCode reads the code sent to this phone, and the send button stays disabled after
        // sending.
        click(withdraw, R.id.mBtnVerify);
        String code = lastCode(ME);
        waitFor(() -> "已发送验证码".equals(toast()));
        assertFalse(withdraw.mBtnVerify.isEnabled());

        // Each row holds contact, amount, code and the expected toast. Checks run in the order
        // contact, amount, code, then amount within the balance and at least 100, so a lone dot
        // counts as no amount, 300 exceeds 250 and 99.5 is below the minimum.
        String[][] steps = {{"", "", "", "请输入联系方式"}, {"wx_me", "", "", "请输入提现金额"}, {"wx_me", ".", code, "请输入提现金额"}, {"wx_me", "120", "", "请输入验证码"},
                {"wx_me", "300", code, "提现金额不能超过余额"}, {"wx_me", "99.5", code, "提现金额不能少于100元"}};
        for (String[] step : steps) {
            withdraw.edContact.setText(step[0]);
            withdraw.edMoney.setText(step[1]);
            withdraw.edCode.setText(step[2]);
            click(withdraw, R.id.tv_witedraw);
            assertEquals(step[3], toast());
        }

        withdraw.edMoney.setText("120");
        // Any code other than the sent one passes the form, but the server rejects it after the
        // confirmation dialog.
        withdraw.edCode.setText(code.equals("0000") ? "1111" : "0000");
        click(withdraw, R.id.tv_witedraw);
        ((ConfirmDialog) dialog()).confirmView.performClick();
        waitFor(() -> "验证码错误".equals(toast()));

        // Lowering the server balance to 100, below the 120 asked for, makes the request fail even
        // though the screen still shows 250.
        server.accounts.get(ME).balance = 100;
        withdraw.edCode.setText(code);
        click(withdraw, R.id.tv_witedraw);
        ((ConfirmDialog) dialog()).confirmView.performClick();
        waitFor(() -> "提现失败，请稍后重试".equals(toast()));

        // With the balance restored, the dialog shows the amount; confirming submits, clears the
        // code field and finishes the screen, and the invite screen then shows 250 - 120 = 130.0.
        server.accounts.get(ME).balance = 250;
        click(withdraw, R.id.tv_witedraw);
        ConfirmDialog confirm = (ConfirmDialog) dialog();
        assertEquals("确定提现120元吗？", confirm.contentView.getText().toString());
        confirm.confirmView.performClick();
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertEquals("", withdraw.edCode.getText().toString());
        waitFor(() -> invite.remainMoneyTv.getText().toString().equals("130.0元"));
    }
}
