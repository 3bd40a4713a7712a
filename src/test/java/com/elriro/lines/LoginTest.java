/*
 * Robolectric tests for login: SMS code login, one-tap login with the SIM number, automatic login
 * from the stored session at start-up, logout, and the account state shown on the home screen's
 * second tab. The tests drive LoginActivity's fragment pages and LoginService, and read the
 * resulting session from AuthSession. Failures are produced by clearing SMSSDK's handlers,
 * replacing a token on the shared server, or pointing the API property at a port with no listener.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.elriro.lines.home.HomeActivity;
import com.elriro.lines.home.HomeMyFragment;
import com.elriro.lines.invite.InviteMainActivity;
import com.elriro.lines.login.LoginActivity;
import com.elriro.lines.login.MobileDirectPage;
import com.elriro.lines.login.MobileInputPage;
import com.elriro.lines.netdata.response.LoginResponse;
import com.mob.secverify.SecVerify;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import app.auth.session.AuthSession;
import app.login.LoginService;
import app.ui.progress.ConfirmDialog;
import app.util.HttpClient;
import app.util.SpUtil;
import cn.smssdk.SMSSDK;

public class LoginTest extends AppTest {
    static final String PHONE = "13812345678";

    static <T> T page(LoginActivity activity, Class<T> cls) {
        // idle() first lets pending fragment transactions commit, because pages are looked up by a
        // tag equal to their class name.
        idle();
        return cls.cast(activity.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    static void simWithNumber(String number) {
        // Granting the phone-state permission, giving the SIM a number and operator code and then
        // running preVerify lets the login screen open on the one-tap page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(number);
        shadowOf(telephony).setSimOperator("46000");
        LoginService.getInstance().preVerify();
        idle();
    }

    @Test
    public void smsLoginSendsACodeAsksForTheAgreementAndLogsInWithTheFourthDigit() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        MobileInputPage input = page(activity, MobileInputPage.class);
        input.mEtMobileNumber.setText(PHONE);
        // Sending disables the button; once the reply arrives, the code field appears and the
        // button label counts down, ending with the resend text.
        input.mBtnVerify.performClick();
        assertFalse(input.mBtnVerify.isEnabled());
        String code = lastCode(PHONE);
        waitFor(() -> input.mVerifyContainer.getVisibility() == View.VISIBLE);
        assertEquals("已发送验证码", toast());
        assertTrue(input.mBtnVerify.getText().toString().endsWith("秒后重发"));

        // The first complete code does not log in while the policy is unagreed; it opens the
        // consent dialog instead, and confirming ticks the agreement and records it in
        // LoginService.
        input.mEtVerify.setText(code);
        ConfirmDialog policy = (ConfirmDialog) dialog();
        assertEquals("服务协议和隐私政策", policy.titleView.getText().toString());
        policy.confirmView.performClick();
        idle();
        assertTrue(input.mTvUserSecret.isSelected());
        assertTrue(LoginService.getInstance().isPolicyAgreed());

        // Entering the code again, now with consent, logs in and closes the screen; a new
        // account's VIP end time is already before the server time.
        input.mEtVerify.setText(code);
        waitFor(activity::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(PHONE, AuthSession.getPhone());
        LoginResponse session = AuthSession.loginResponse;
        assertTrue("a new account's VIP has ended", session.data.account_info.expire_time < session.data.account_info.server_time);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndClearsTheCode() throws Exception {
        LoginService.getInstance().setPolicyAgreed(true);
        LoginActivity activity = start(LoginActivity.class);
        MobileInputPage input = page(activity, MobileInputPage.class);
        input.mEtMobileNumber.setText(PHONE);
        input.mBtnVerify.performClick();
        String code = lastCode(PHONE);
        waitFor(() -> input.mVerifyContainer.getVisibility() == View.VISIBLE);
        // Choosing 1111 when the sent code is 0000, and 0000 otherwise, guarantees a wrong code;
        // the server's message appears under the field and in the toast, and the field is cleared.
        input.mEtVerify.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> input.mTvErrorInfo.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", input.mTvErrorInfo.getText().toString());
        assertEquals("", input.mEtVerify.getText().toString());
        assertEquals("登录失败：验证码错误", toast());
        assertFalse(activity.isFinishing());
        assertFalse(LoginService.getInstance().isLoggedIn());
    }

    @Test
    public void noReplyWithinFiveSecondsGivesTheTimeoutToast() {
        // With SMSSDK's handlers cleared no reply arrives, so advancing the main looper five
        // seconds reaches the timeout toast and ends loading.
        SMSSDK.handlers.clear();
        LoginActivity activity = start(LoginActivity.class);
        MobileInputPage input = page(activity, MobileInputPage.class);
        input.mEtMobileNumber.setText(PHONE);
        input.mBtnVerify.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("验证码发送失败:超时", toast());
        assertFalse(activity.isLoading());
    }

    @Test
    public void autoLoginAtTheNextStartLogsTheSameAccountInAndLogoutEndsIt() throws Exception {
        // Clearing the in-memory session and calling init acts like a cold start: init returns
        // still logged out, then the stored session logs the same uid in with a new token.
        int uid = login(PHONE).data.uid;
        String firstToken = AuthSession.loginResponse.data.access_token;
        AuthSession.loginResponse = null;
        LoginService.getInstance().init();
        assertFalse(LoginService.getInstance().isLoggedIn());
        waitFor(() -> LoginService.getInstance().isLoggedIn());
        assertEquals(uid, AuthSession.loginResponse.data.uid);
        assertNotEquals(firstToken, AuthSession.loginResponse.data.access_token);

        // Logout stores an empty string for the saved response, so the next init has nothing to
        // restore and is no longer loading after idle.
        LoginService.getInstance().logout();
        assertEquals("", SpUtil.getString("login_sp", "LOGIN_RESPONSE", null));
        LoginService.getInstance().init();
        idle();
        assertFalse(LoginService.getInstance().getLoginState().getValue().isLoading());
    }

    @Test
    public void aStaleSessionOrNoNetworkFailsToAutoLogin() throws Exception {
        login(PHONE);
        // A replaced server token makes auto-login end without a session.
        server.accounts.get(PHONE).accessToken = "expired";
        LoginService.getInstance().init();
        waitFor(() -> !LoginService.getInstance().getLoginState().getValue().isLoading());
        assertFalse(LoginService.getInstance().isLoggedIn());

        String api = System.getProperty(HttpClient.API_PROPERTY);
        // Binding port 0 picks a free port and closing the socket leaves no listener there; the
        // API property is restored in finally so later tests reach the server again.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(HttpClient.API_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            LoginService.getInstance().init();
            waitFor(() -> !LoginService.getInstance().getLoginState().getValue().isLoading());
        } finally {
            System.setProperty(HttpClient.API_PROPERTY, api);
        }
        assertFalse(LoginService.getInstance().isLoggedIn());
    }

    @Test
    public void oneTapPageLogsTheSimNumberInOrSwitchesToSms() {
        // With no SIM data the screen opens in SMS mode.
        LoginActivity noSim = start(LoginActivity.class);
        assertEquals(LoginActivity.LoginMode.MOBILE_INPUT, noSim.currentMode);

        simWithNumber("13900001111");
        LoginActivity activity = start(LoginActivity.class);
        MobileDirectPage direct = page(activity, MobileDirectPage.class);
        assertEquals("中国移动提供认证服务", direct.mLoginTip.getText().toString());
        // The agreement must be ticked before the one-tap button logs the SIM number in.
        direct.mTvUserSecret.performClick();
        direct.mBtnLogin.performClick();
        waitFor(activity::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("13900001111", AuthSession.getPhone());

        LoginActivity other = start(LoginActivity.class);
        // The other-account button switches to SMS mode and adds its page.
        page(other, MobileDirectPage.class).mBtnOtherAccount.performClick();
        assertEquals(LoginActivity.LoginMode.MOBILE_INPUT, other.currentMode);
        assertTrue(page(other, MobileInputPage.class).isAdded());

        LoginActivity paged = start(LoginActivity.class);
        // A page callback with this code and message also switches an open login screen to SMS
        // mode.
        LoginService.getInstance().startOneKeyLogin();
        SecVerify.pageCallback.pageCallback(6119152, "other login");
        idle();
        assertEquals(LoginActivity.LoginMode.MOBILE_INPUT, paged.currentMode);
    }

    @Test
    public void oneTapFailureWithoutACauseShowsTheRetryToast() {
        // With no SIM set up in this test, one-tap login fails without a cause and the retry toast
        // appears.
        LoginService.getInstance().startOneKeyLogin();
        assertEquals("登录失败，请重试", toast());
    }

    static HomeMyFragment mine(HomeActivity home) {
        return fragment(home, HomeMyFragment.class);
    }

    @Test
    public void mineTabShowsTheLoginPromptThenTheAccountAndItsVipState() throws Exception {
        // Skipping the consent dialog lets dialog() return the VIP prompt later.
        SpUtil.putBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", false);
        HomeActivity home = start(HomeActivity.class);
        HomeMyFragment mine = mine(home);
        assertEquals(View.VISIBLE, mine.tvNoLogin.getVisibility());
        mine.tvNoLogin.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // After login the number is masked and the new account's VIP date is marked expired; a
        // prompt about invites opens, and confirming it starts the invite screen.
        login(PHONE);
        idle();
        assertEquals("138****5678", mine.tvNum.getText().toString());
        assertTrue(mine.tvDeadline.getText().toString().matches("VIP:\\d{4}-\\d\\d-\\d\\d \\(已过期\\)"));
        ConfirmDialog renew = (ConfirmDialog) dialog();
        assertEquals("您的会员还剩0天，邀请好友可获得免费时长", renew.contentView.getText().toString());
        renew.confirmView.performClick();
        assertEquals(InviteMainActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // loginPaid with 2 leaves two days, and no new prompt is showing, which the assertion
        // message ties to a once-a-day rule.
        loginPaid(PHONE, 2);
        idle();
        assertTrue(mine.tvDeadline.getText().toString(), mine.tvDeadline.getText().toString().endsWith("(剩2天)"));
        assertFalse("once a day", dialog() != renew && dialog().isShowing());

        idle();
        // Exit and log-off each ask for confirmation; exit brings the login prompt back, and
        // log-off also clears LoginService's response.
        mine.getView().findViewById(com.whiteshell.lines.R.id.tv_exit).performClick();
        ((ConfirmDialog) dialog()).confirmView.performClick();
        assertEquals("已退出", toast());
        assertEquals(View.VISIBLE, mine.tvNoLogin.getVisibility());

        login(PHONE);
        idle();
        mine.getView().findViewById(com.whiteshell.lines.R.id.tv_logoff).performClick();
        ((ConfirmDialog) dialog()).confirmView.performClick();
        assertEquals("已注销", toast());
        assertNull(LoginService.getInstance().getLoginResponse().getValue());
    }
}
