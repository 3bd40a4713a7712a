/*
 * Fetches one page of the user's commission records from the backend and publishes the parsed
 * reply through result, while getSummary exposes the summary shared by InviteService. A successful
 * parse is posted as it is; a bad status, a null parse or a network failure each post an empty
 * CommisionListResponse instead, so observers get a value in each of these cases.
 */
package app.reward;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elriro.lines.netdata.request.CommissionListRequest;
import com.elriro.lines.netdata.response.CommisionListResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;

import app.util.HttpClient;
import app.util.JsonUtil;
import app.auth.session.AuthSession;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class CommissionViewModel extends ViewModel {

    /**
     * Set only through postValue from the HTTP callbacks, because they may run off the main
     * thread.
     */
    public MutableLiveData<CommisionListResponse> result = new MutableLiveData<>();

    public LiveData<CommisionListResponse> getResult() {
        return result;
    }

    public LiveData<InviteSummaryReponse> getSummary() {
        return InviteService.getInstance().getSummary();
    }

    public void loadCommissionList(int page) {

        // The page number goes into the request unchanged.
        CommissionListRequest request = new CommissionListRequest(page);

        String url = "https://api.backend.example/user/lines/account/my-commission-list";

        HttpClient.getInstance().postJsonWithHeaders(url, request, AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("CommissionViewModel", "setInviteCode response = " + response.toString());

                if ( response.isSuccessful() && response.code() == 200) {
                    String response_string = "";
                    try {
                        // If the read throws, parsing still runs on the empty string.
                        response_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("CommissionViewModel", "setInviteCode response body = " + response_string);
                    CommisionListResponse data = JsonUtil.fromJson(response_string, CommisionListResponse.class);
                    if (data != null) {
                        result.postValue(data);
                        return;
                    }
                }
                response.close();
                result.postValue(new CommisionListResponse());
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("CommissionViewModel", "tryAuthLogin fail", e);

                // Network errors post the same empty object as bad replies, so observers can't
                // tell the causes apart.
                result.postValue(new CommisionListResponse());
            }
        });
    }
}
