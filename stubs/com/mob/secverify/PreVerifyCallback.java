/*
 * Stand-in for the Mob one-tap login SDK (com.mob.secverify), which is not served here.
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
