/*
 * SMS login request whose type is fixed at SMS_TYPE (2). Its constructor replaces the inherited
 * mobile with the number passed in.
 */
package com.elriro.lines.netdata.request;

public class SmsLoginRequest extends BaseRequest {

    public static final int SMS_TYPE = 2;
    public int type = SMS_TYPE;
    public String password;

    public SmsLoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
