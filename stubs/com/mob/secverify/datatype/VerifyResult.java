/*
 * Stand-in for the Mob one-tap login SDK (com.mob.secverify), which is not served here: the token
 * of a one-tap login.
 */
package com.mob.secverify.datatype;

public class VerifyResult {
    public final String token;
    public final String opToken;
    public final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
