/*
 * Runs login through a single shared instance that tracks progress in loginState and the current
 * account in loginResponse. Three paths start a login: SMS code, one-key verification and
 * auto-login from a stored response. Each sets state 1, sends a request and passes the reply to
 * handleLoginResponse, which always ends in notifyResult. notifyResult saves the raw body on
 * success, sets state 2 or 0 and posts a LoginResult on the event bus. init must run first,
 * because it seeds both LiveData values that the other methods read, and it finishes by trying
 * auto-login.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elriro.lines.login.LoginActivity;
import com.elriro.lines.netdata.request.AutoLoginRequest;
import com.elriro.lines.netdata.request.DirectLoginRequest;
import com.elriro.lines.netdata.request.SmsLoginRequest;
import com.elriro.lines.netdata.response.AccountInfo;
import com.elriro.lines.netdata.response.LoginResponse;
import com.elriro.lines.netdata.response.UserData;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import app.auth.session.AuthSession;
import app.model.flags.FlagTextHolder;
import app.model.flags.Marker;
import app.model.flags.SingleFlagHolder;
import app.util.EventBusUtil;
import app.util.HttpClient;
import app.util.JsonUtil;
import app.util.SpUtil;
import app.util.ToastUtils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class LoginService {
    /**
     * Created when the class loads; both LiveData fields exist at once but hold no value until
     * init.
     */
    public static final LoginService instance = new LoginService();
    public MutableLiveData<LoginState> loginState;
    /**
     * A placeholder after init, the parsed reply after a successful login, and null after logout.
     */
    public MutableLiveData<LoginResponse> loginResponse;
    /**
     * Set only by the preVerify callbacks; isVerifySupported reports false until pre-verification
     * succeeds.
     */
    public boolean preVerifyPassed = false;

    public LoginService() {
        loginState = new MutableLiveData<>();
        loginResponse = new MutableLiveData<>();
    }

    public static LoginService getInstance() {
        return instance;
    }

    public boolean isPolicyAgreed() {
        boolean agreed = SpUtil.getBoolean("login_sp", "AGREE_POLICY", false);
        return agreed;
    }

    public LiveData<LoginResponse> getLoginResponse() {
        return loginResponse;
    }

    public LiveData<LoginState> getLoginState() {
        return loginState;
    }

    public void sendSmsCode(String phone) {
        // The outcome arrives later through the handler from registerSmsHandler, which posts a
        // FlagTextHolder.
        SMSSDK.getVerificationCode("86", phone);
    }

    public void init() {
        // The key defaults to true, so the policy grant is submitted here only when false was
        // stored.
        boolean checkPolicyBySelf = SpUtil.getBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", true);
        if (!checkPolicyBySelf) {
            submitPolicy();
        }
        initSecVerify();
        registerSmsHandler();
        // Seeds a placeholder response whose expire_time is read just after server_time, so
        // isLoginValid normally returns true until a real response replaces it.
        LoginResponse temp = new LoginResponse();
        temp.data = new UserData();
        temp.data.account_info = new AccountInfo();
        temp.data.account_info.server_time = System.currentTimeMillis();
        temp.data.account_info.expire_time = System.currentTimeMillis();
        loginResponse.setValue(temp);
        // A new LoginState starts at 0, so isLoggedIn is false until a login succeeds.
        loginState.setValue(new LoginState());
        // Runs last, so the LiveData values it reads are already set.
        tryAutoLogin();
    }

    public final void registerSmsHandler() {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Log.i("LoginService", "afterEvent event = " + event + " result = " + result);
                // Any result other than RESULT_COMPLETE is logged with data cast to Throwable, so
                // data must be a Throwable there.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // Only the get-code event is forwarded, as a FlagTextHolder with true here and
                    // false in the failure branch; other events are only logged.
                    switch (event) {
                        case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                            EventBusUtil.post(new FlagTextHolder(true, ""));
                            break;
                    }

                } else {
                    Log.e("LoginService", "afterEvent ", (Throwable) data);
                    switch (event) {
                        case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                            EventBusUtil.post(new FlagTextHolder(false, ""));
                            break;
                    }
                }
            }
        });
    }

    public final void initSecVerify() {
        SecVerify.setTimeOut(5000);
        preVerify();
    }

    public boolean isLoggedIn() {
        LoginState loginState = this.loginState.getValue();
        return loginState.isSuccess();
    }

    public boolean isLoginValid() {
        LoginResponse res = loginResponse.getValue();
        if (res != null && res.data != null && res.data.account_info != null) {
            long serverTime = res.data.account_info.server_time;
            long expireTime = res.data.account_info.expire_time;
            // Equal times count as valid. For example, server_time 1000 with expire_time 1000
            // gives true, and expire_time 999 gives false; a null response, as after logout, gives
            // false.
            return expireTime >= serverTime;
        }
        return false;
    }

    public boolean isVerifySupported() {
        // SecVerify is asked about support only after pre-verification has passed.
        if (!preVerifyPassed) {
            return false;
        } else {
            return SecVerify.isVerifySupport();
        }
    }

    public void loginWithSms(String phone, String code) {
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest(phone, code);
        LoginState state = loginState.getValue();
        // The LiveData holds one shared LoginState object, which is changed in place and posted
        // again so observers are notified.
        state.state = 1;
        loginState.postValue(state);
        HttpClient.getInstance().postJson("https://api.service.example/user/login", smsLoginRequest, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("LoginService", "loginSms response = " + response.toString());
                handleLoginResponse(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("LoginService", "loginSms fail", e);
                // Network failure sets the state back to 0 and posts a LoginResult with the
                // message; the stored response is left alone.
                LoginService.this.notifyResult(false, null,"登录失败，请检查网络");
            }
        });
    }

    public void logout() {
        // setValue must run on the main thread; clearing the stored body leaves tryAutoLogin
        // nothing to restore.
        loginResponse.setValue(null);
        LoginState state = loginState.getValue();
        state.state = 0;
        loginState.postValue(state);
        SpUtil.putString("login_sp", "LOGIN_RESPONSE", "");
    }

    public final void handleLoginResponse(Response response) {
        String message = "";
        // Only status 200 is parsed; any other code becomes the failure message, for example "
        // response code = 500".
        if (response.isSuccessful() && response.code() == 200) {
            String bodyString = "";
            try {
                // If reading fails, bodyString stays empty and is still passed to the parser.
                bodyString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("LoginService", "onLoginResponse response body length = " + bodyString.length());
            LoginResponse lr = JsonUtil.fromJson(bodyString, LoginResponse.class);
            if (lr == null) {
                message = "登录失败，请稍后重试";
            } else if (lr.code == 0 && LoginResponse.isValid(lr)) {
                AuthSession.loginResponse = lr;
                loginResponse.postValue(lr);
                notifyResult(true, bodyString, lr.msg);
                return;
            } else {
                message = lr.msg;
            }
        } else {
            message = " response code = " + response.code();
        }
        response.close();
        notifyResult(false, null, message);
    }

    public void notifyResult(boolean success, String body, String msg) {
        // Mutates the same shared LoginState. Success stores the raw JSON body for tryAutoLogin,
        // and failure leaves the stored value untouched.
        LoginState ls = loginState.getValue();
        if (success) {
            SpUtil.putString("login_sp", "LOGIN_RESPONSE", body);
            ls.state = 2;
        } else {
            ls.state = 0;
        }
        loginState.postValue(ls);
        EventBusUtil.post(new LoginResult(success, msg));
    }

    public final void preVerify() {
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Log.i("LoginService", "preVerify sucess");
                preVerifyPassed = true;
                // Each outcome posts one SingleFlagHolder: the support result on success, and
                // false on failure.
                EventBusUtil.post(new SingleFlagHolder(SecVerify.isVerifySupport()));
            }

            @Override
            public void onFailure(VerifyException e) {
                Log.e("LoginService", "preVerify fail", e);
                preVerifyPassed = false;
                EventBusUtil.post(new SingleFlagHolder(false));
            }
        });
    }

    public void setPolicyAgreed(boolean agreed) {
        SpUtil.putBoolean("login_sp", "AGREE_POLICY", agreed);
    }

    public void submitPolicy() {
        // Always reports the grant as true; the outcome is only logged.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.i("LoginService", "submitPolicyGrantResult sucess");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("LoginService", "submitPolicyGrantResult fail", t);
            }
        });
    }

    public void openLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does nothing if there is no usable stored response. A network failure drops the state back
     * to 0 and keeps the stored response, as on the SMS path.
     */
    public void tryAutoLogin() {
        // Returns without touching state when nothing was saved or logout cleared the value.
        String lastLogin = SpUtil.getString("login_sp", "LOGIN_RESPONSE", "");
        LoginResponse lr;
        if (TextUtils.isEmpty(lastLogin)) {
            return;
        } else {
            lr = JsonUtil.fromJson(lastLogin, LoginResponse.class);
            // A body that does not parse, or has no data, also stops here and leaves loginState
            // unchanged.
            if (lr == null || lr.data == null) {
                return;
            } else {
                LoginState ls = loginState.getValue();
                ls.state = 1;
                loginState.postValue(ls);
            }
        }
        AutoLoginRequest request = new AutoLoginRequest();
        // Headers are built from the stored response. The reply goes through handleLoginResponse,
        // so a success saves the new body over the old one.
        HttpClient.getInstance().postJsonWithHeaders("https://api.service.example/user/auto-login", request, AuthSession.buildHeaders(lr), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("LoginService", "tryAuthLogin response = " + response.toString());
                handleLoginResponse(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("LoginService", "tryAuthLogin fail", e);
                LoginService.this.notifyResult(false, null, "登录失败，请检查网络");
            }
        });
    }

    public void startOneKeyLogin() {
        // PageCallback reports page events and posts a Marker for one specific code;
        // GetTokenCallback receives the verification result.
        SecVerify.verify(new PageCallback() {
                             @Override
                             public void pageCallback(int code, String message) {
                                 if (code == 6119152) {
                                     EventBusUtil.post(new Marker());
                                 }
                                 Log.d("LoginService", "授权页面相关回调及错误码     :" + code + "   " + message);
                             }
                         }
                , new GetTokenCallback() {
                    @Override
                    public void onComplete(VerifyResult data) {
                        Log.d("LoginService", "verify complete");
                        // Loading is set only once a token arrives, so a failed verification never
                        // leaves the state at 1.
                        DirectLoginRequest request = new DirectLoginRequest(data);
                        LoginState state = LoginService.this.loginState.getValue();
                        state.state = 1;
                        LoginService.this.loginState.postValue(state);
                        HttpClient.getInstance().postJson("https://api.service.example/user/mverify/login", request, new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                Log.e("LoginService", "loginSms response = " + response.toString());
                                handleLoginResponse(response);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.e("LoginService", "loginSms fail", e);
                                LoginService.this.notifyResult(false, null, "登录失败，请检查网络");
                            }
                        });
                    }

                    @Override
                    public void onFailure(VerifyException e) {
                        // Verification failure only logs and shows a toast; loginState is not
                        // changed and no LoginResult is posted.
                        if (e != null) {
                            Log.d("LoginService", "处理失败的结果" + e.getMessage() + (e.getCause() != null ? e.getCause().getMessage() : ""));
                        }
                        ToastUtils.show("登录失败，请重试");
                    }
                });
    }
}
