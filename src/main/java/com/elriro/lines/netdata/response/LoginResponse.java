/*
 * Login response holding code, msg and a UserData payload. It adds a static check that a response
 * is usable and a null-safe accessor for the nested AccountInfo.
 */
package com.elriro.lines.netdata.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class LoginResponse {

    public int code = -1;
    public String msg;
    public UserData data;

    public static boolean isValid(LoginResponse response) {
        if (response == null) {
            return false;
        }
        if (response.data == null) {
            return false;
        }

        // A token or mobile that is null or empty makes the response invalid, even when data is
        // present.
        if (TextUtils.isEmpty(response.data.access_token)
                || TextUtils.isEmpty(response.data.mobile)) {
            return false;
        }

        return true;
    }

    @Nullable
    public AccountInfo getAccountInfo() {
        // Returns null when data is missing.
        return data != null
                ? data.account_info
                : null;
    }
}
