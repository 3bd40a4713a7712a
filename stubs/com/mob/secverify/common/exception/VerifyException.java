/*
 * Stand-in for the Mob one-tap login SDK (com.mob.secverify), which is not served here.
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
