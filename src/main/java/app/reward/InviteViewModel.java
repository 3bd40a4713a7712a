/*
 * Submits an invite code to the backend and publishes the parsed reply through result; the shared
 * invite summary comes from InviteService. Creating the view model starts a summary query, so the
 * summary is refreshed each time a screen obtains a new instance.
 */
package app.reward;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elriro.lines.netdata.request.InviteCodeRequest;
import com.elriro.lines.netdata.response.InviteCodeResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;

import app.util.HttpClient;
import app.util.JsonUtil;
import app.auth.session.AuthSession;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class InviteViewModel extends ViewModel {

    public MutableLiveData<InviteCodeResponse> result = new MutableLiveData<>();

    public InviteViewModel() {
        // Runs once per view model instance, so a configuration change that keeps the instance
        // does not query again.
        InviteService.getInstance().queryInviteSummary();
    }

    public LiveData<InviteCodeResponse> getResult() {
        return result;
    }

    public LiveData<InviteSummaryReponse> getSummary() {
        return InviteService.getInstance().getSummary();
    }

    /**
     * The code is passed into the request unchanged; empty or null codes are not filtered here.
     */
    public void setInviteCode(String inviteCode) {

        InviteCodeRequest request = new InviteCodeRequest(inviteCode);

        String url = "https://api.backend.example/user/lines/account/set-invite-user";

        HttpClient.getInstance().postJsonWithHeaders(url, request, AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("InviteMainViewModel", "setInviteCode response = " + response.toString());

                if ( response.isSuccessful() && response.code() == 200) {
                    String response_string = "";
                    try {
                        // A failed read leaves the string empty, and parsing proceeds anyway.
                        response_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("InviteMainViewModel", "setInviteCode response body = " + response_string);
                    InviteCodeResponse data = JsonUtil.fromJson(response_string, InviteCodeResponse.class);
                    if (data != null) {
                        result.postValue(data);
                        return;
                    }
                }
                response.close();
                // Any non-200 status or unparsable body yields an empty InviteCodeResponse, so
                // observers still get a reply.
                result.postValue(new InviteCodeResponse());
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("InviteMainViewModel", "tryAuthLogin fail", e);

                // Network failures publish the same empty response as bad replies, so observers
                // can't tell them apart.
                result.postValue(new InviteCodeResponse());
            }
        });
    }
}
