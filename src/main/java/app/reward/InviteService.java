/*
 * Holds the invite, commission and withdrawal summary for the whole process. queryInviteSummary
 * asks the backend and publishes the reply into summary, and every reward view model returns that
 * same LiveData from getSummary. Because all readers share one LiveData, a query started by any
 * screen updates every observer.
 */
package app.reward;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elriro.lines.netdata.request.QueryInviteSummaryRequest;
import com.elriro.lines.netdata.response.InviteSummaryReponse;

import app.util.HttpClient;
import app.util.JsonUtil;
import app.auth.session.AuthSession;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class InviteService {
    /**
     * Starts with no value; observers get nothing until the first query reply is posted.
     */
    public MutableLiveData<InviteSummaryReponse> summary = new MutableLiveData<>();
    
    /**
     * Created eagerly when the class loads; getInstance hands out this one object.
     */
    public static InviteService instance = new InviteService();

    public static InviteService getInstance() {
        return instance;
    }
    
    public LiveData<InviteSummaryReponse> getSummary() {
        return summary;
    }
    
    public void queryInviteSummary() {
        QueryInviteSummaryRequest request = new QueryInviteSummaryRequest();

        String url_stat_invite_summary = "https://api.backend.example/user/lines/account/stat-invite-commission-withdraw";

        HttpClient.getInstance().postJsonWithHeaders(url_stat_invite_summary, request, AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("InviteService", "queryInviteState response = " + response.toString());

                if ( response.isSuccessful() && response.code() == 200) {
                    String response_string = "";
                    try {
                        // If reading the body fails, the empty string is parsed, so the outcome
                        // depends on how JsonUtil treats empty input.
                        response_string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("InviteService", "queryInviteSummary response body = " + response_string);
                    InviteSummaryReponse data = JsonUtil.fromJson(response_string, InviteSummaryReponse.class);
                    // only a summary with code 0 is published; anything else resets it to an empty one
                    if (data == null) {
                        summary.postValue(new InviteSummaryReponse());
                        return;
                    } else if (data.code == 0) {
                        summary.postValue(data);
                        return;
                    }
                }
                // Reached for non-200 replies and for parsed replies whose code is not 0.
                response.close();
                summary.postValue(new InviteSummaryReponse());
            }

            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure only logs, so summary keeps its previous value, or stays unset
                // if nothing was posted yet.
                Log.e("InviteService", "queryInviteState fail", e);
            }
        });
    }
}
