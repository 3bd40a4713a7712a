/*
 * Sends a withdrawal request with an amount and account details and publishes the parsed reply
 * through result; the shared invite summary comes from InviteService. Failures of any kind surface
 * as an empty WithdrawResponse rather than as an error.
 */
package app.reward;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elriro.lines.netdata.request.WithDrawRequest;
import com.elriro.lines.netdata.response.InviteSummaryReponse;
import com.elriro.lines.netdata.response.WithdrawResponse;

import app.util.HttpClient;
import app.util.JsonUtil;
import app.auth.session.AuthSession;
import app.login.LoginService;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class WithdrawViewModel extends ViewModel {

    public MutableLiveData<WithdrawResponse> result = new MutableLiveData<>();

    public LiveData<InviteSummaryReponse> getSummary() {
        return InviteService.getInstance().getSummary();
    }

    public LiveData<WithdrawResponse> getResult() {
        return result;
    }

    public void refreshBalance() {
        LoginService.getInstance().sendSmsCode(AuthSession.getPhone());
    }

    /**
     * price is sent as a double along with the account type and name as given; no range or empty
     * check happens here before sending.
     */
    public void withdraw(final double price, String account_type, String account_name) {

        WithDrawRequest request = new WithDrawRequest(price, account_type, account_name);

        String url_withdraw = "https://api.backend.example/user/lines/account/withdraw";

        // The reply arrives in the callback below, where postValue lets it publish from a
        // background thread.
        HttpClient.getInstance().postJsonWithHeaders(url_withdraw, request, AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("WithdrawViewModel", "withdraw response = " + response.toString());

                if ( response.isSuccessful() && response.code() == 200) {
                    String response_string = "";
                    try {
                        // On a read error the empty string is parsed in place of the body.
                        response_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("WithdrawViewModel", "withdraw response body = " + response_string);
                    WithdrawResponse data = JsonUtil.fromJson(response_string, WithdrawResponse.class);
                    if (data != null) {
                        result.postValue(data);
                        return;
                    }
                }
                response.close();
                // Non-200 replies and bodies the parser rejects both post an empty response.
                result.postValue(new WithdrawResponse());
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("WithdrawViewModel", "withdraw fail", e);

                // A network failure posts the same empty response, so the screen receives a reply
                // either way.
                result.postValue(new WithdrawResponse());
            }
        });
    }
}
