/*
 * Invite-code response whose InviteCodeData holds an integer result and the inviter's mobile; code
 * starts at 15000.
 */
package com.elriro.lines.netdata.response;

public class InviteCodeResponse {

    public int code = 15000;
    public String msg;
    public InviteCodeData data;

    public static class InviteCodeData {
        public int result;
        public String invite_from_mobile;
    }

}
