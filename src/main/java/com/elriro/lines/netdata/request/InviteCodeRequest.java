/*
 * Request carrying one invite code on top of the shared BaseRequest fields.
 */
package com.elriro.lines.netdata.request;

public class InviteCodeRequest extends BaseRequest {

    public String invite_code;

    public InviteCodeRequest(String invite_code) {
        this.invite_code = invite_code;
    }

}
