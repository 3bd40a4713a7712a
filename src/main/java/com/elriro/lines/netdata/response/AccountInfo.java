/*
 * Account details nested in UserData: server and expiry times, VIP type, remaining seconds and
 * inviter details.
 */
package com.elriro.lines.netdata.response;

public class AccountInfo {
    public long server_time;
    public long expire_time;
    public int vip_type;
    public long remain_seconds;
    public String invite_code;
    public long invite_from_uid;
    public String invite_from_mobile;
}
