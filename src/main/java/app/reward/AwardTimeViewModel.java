/*
 * Loads one page of the user's invite list from the backend and publishes the parsed reply through
 * result; getSummary passes through the summary shared by InviteService. Each loadInviteList call
 * ends by posting either the parsed reply or an empty AwardTimeListResponse, so an observer sees a
 * value whether the request works or not.
 */
package app.reward;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elriro.lines.netdata.request.AwardTimeListRequest;
import com.elriro.lines.netdata.response.AwardTimeListResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;

import app.util.HttpClient;
import app.util.JsonUtil;
import app.auth.session.AuthSession;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class AwardTimeViewModel extends ViewModel {

    /**
     * Posted from the HTTP callbacks with postValue, which delivers to observers on the main
     * thread.
     */
    public MutableLiveData<AwardTimeListResponse> result = new MutableLiveData<>();

    public LiveData<AwardTimeListResponse> getResult() {
        return result;
    }

    public LiveData<InviteSummaryReponse> getSummary() {
        return InviteService.getInstance().getSummary();
    }

    public void loadInviteList(int page) {
        // page is passed to the request as given; no bounds check happens here.
        AwardTimeListRequest request = new AwardTimeListRequest(page);

        String url = "https://api.backend.example/user/lines/account/my-invite-list";

        HttpClient.getInstance().postJsonWithHeaders(url, request, AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("AwardTimeViewModel", "setInviteCode response = " + response.toString());

                if (response.isSuccessful() && response.code() == 200) {
                    String response_string = "";
                    try {
                        // A read error leaves the string empty, and parsing still runs on it.
                        response_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("AwardTimeViewModel", "setInviteCode response body = " + response_string);
                    AwardTimeListResponse data = JsonUtil.fromJson(response_string, AwardTimeListResponse.class);
                    if (data != null) {
                        result.postValue(data);
                        return;
                    }
                }
                response.close();
                // Non-200 replies and bodies the parser returns null for both end here with an
                // empty reply.
                result.postValue(new AwardTimeListResponse());
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("AwardTimeViewModel", "tryAuthLogin fail", e);

                result.postValue(new AwardTimeListResponse());
            }
        });
    }
}
