/*
 * Holds the recharge screen's package list and its last created order as LiveData, both filled
 * from backend replies. The constructor sends the package-list request at once, so observers of
 * getPackageList receive the list when the reply lands. createOrder is called once per chosen
 * package, and its result arrives through getOrderData. Both requests take their headers from
 * AuthSession at call time. Replies arrive on the HTTP callback thread, which is why they are
 * posted with postValue.
 */
package app.pay;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elriro.lines.netdata.request.BaseRequest;
import com.elriro.lines.netdata.request.CreateOrderRequest;
import com.elriro.lines.netdata.response.CreateWeichatOrderData;
import com.elriro.lines.netdata.response.CreateWeichatOrderResponse;
import com.elriro.lines.netdata.response.PackageItem;
import com.elriro.lines.netdata.response.PackageListResponse;

import java.io.IOException;
import java.util.List;

import app.auth.session.AuthSession;
import app.util.HttpClient;
import app.util.JsonUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The recharge screen's packages, loaded when the model is made, and the order created for one.
 */
public class RechargeViewModel extends ViewModel {
    /**
     * Written only from HTTP callbacks through postValue. A failed or rejected reply leaves the
     * previous value in place.
     */
    public MutableLiveData<List<PackageItem>> packageList = new MutableLiveData<>();
    public MutableLiveData<CreateWeichatOrderData> orderData = new MutableLiveData<>();

    /**
     * The request starts here, so a model made with no session sends empty headers, without uid or
     * access-token.
     */
    public RechargeViewModel() {
        loadPackageList();
    }

    public LiveData<List<PackageItem>> getPackageList() {
        return packageList;
    }

    public LiveData<CreateWeichatOrderData> getOrderData() {
        return orderData;
    }

    /**
     * Null before the list arrives or when the index is out of range.
     */
    public PackageItem getPackageItem(int index) {
        // Reads the current value, so this gives null for every index until the list reply has
        // been posted.
        List<PackageItem> list = packageList.getValue();
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public void loadPackageList() {
        String url = "https://api.backend.example/user/lines/account/package-list";
        HttpClient.getInstance().postJsonWithHeaders(url, new BaseRequest(), AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an HTTP 200 whose JSON has code 0 and a non-null data object updates the
                // list. Every other reply is dropped without a message.
                if (response.isSuccessful() && response.code() == 200) {
                    PackageListResponse data = JsonUtil.fromJson(response.body().string(), PackageListResponse.class);
                    if (data != null && data.code == 0 && data.data != null) {
                        packageList.postValue(data.data.list);
                    }
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged. The LiveData keeps its old value and no retry
                // follows.
                Log.e("RechargeViewModel", "package list fail", e);
            }
        });
    }

    /**
     * Sends the package id in a CreateOrderRequest. Unlike the list path, a code 0 reply posts
     * data.data without a null check, so observers may receive null.
     */
    public void createOrder(int service_package_id) {
        String url = "https://api.backend.example/user/lines/account/create-order";
        HttpClient.getInstance().postJsonWithHeaders(url, new CreateOrderRequest(service_package_id), AuthSession.buildHeaders(null), new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.code() == 200) {
                    CreateWeichatOrderResponse data = JsonUtil.fromJson(response.body().string(), CreateWeichatOrderResponse.class);
                    if (data != null && data.code == 0) {
                        orderData.postValue(data.data);
                    }
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("RechargeViewModel", "create order fail", e);
            }
        });
    }
}
