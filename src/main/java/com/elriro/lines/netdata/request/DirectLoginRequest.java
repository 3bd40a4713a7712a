/*
 * Login request built from a VerifyResult. The constructor copies the result's token, op token and
 * operator into the fields, and these are sent alongside the shared BaseRequest fields.
 */
package com.elriro.lines.netdata.request;

import com.mob.secverify.datatype.VerifyResult;

public class DirectLoginRequest extends BaseRequest {
    public String token;
    public String operator;
    public String opToken;
    public String phoneOperator;

    public DirectLoginRequest(VerifyResult result) {
        token = result.getToken();
        opToken = result.getOpToken();
        operator = result.getOperator();
        phoneOperator = result.getOperator();
    }
}
