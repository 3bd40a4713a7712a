/*
 * Logged-in user payload: ids, access token with its expiry and refresh times, third-party
 * platform data, profile fields and the nested AccountInfo. LoginResponse.isValid requires
 * access_token and mobile.
 */
package com.elriro.lines.netdata.response;

public class UserData {

    public String user_name;
    public int uid;
    public int app_uid;
    public int base_app_id;
    public String access_token;
    public long access_expire;
    public long refresh_after;
    public int t3rd_platform_id;
    public String openid;
    public String mobile;
    public String avatar;
    public String nickname;
    public AccountInfo account_info;

}
