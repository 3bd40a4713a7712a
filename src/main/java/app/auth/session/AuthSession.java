package app.auth.session;

import android.text.TextUtils;

import com.elriro.lines.netdata.response.LoginResponse;

import okhttp3.Headers;

/**
 * The signed-in account of this process: the last valid login response and the headers that
 * identify it to the backend.
 */
public class AuthSession {
    public static LoginResponse loginResponse;

    /**
     * Headers for the given response, or for the session's when it is null; empty when there is
     * no account.
     */
    public static Headers buildHeaders(LoginResponse response) {
        LoginResponse lr = response != null ? response : loginResponse;
        Headers.Builder builder = new Headers.Builder();
        if (lr != null && lr.data != null) {
            builder.add("uid", String.valueOf(lr.data.uid));
            if (!TextUtils.isEmpty(lr.data.access_token)) {
                builder.add("access-token", lr.data.access_token);
            }
        }
        return builder.build();
    }

    public static String getPhone() {
        if (loginResponse == null || loginResponse.data == null || loginResponse.data.mobile == null) {
            return "";
        }
        return loginResponse.data.mobile;
    }
}
