/*
 * Stand-in for the Mob one-tap login SDK (com.mob.secverify), which is not served here: events of
 * the SDK's authorisation page.
 */
package com.mob.secverify;

public abstract class PageCallback {
    public abstract void pageCallback(int code, String message);
}
