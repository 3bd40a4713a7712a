/*
 * Stand-in for the Mob one-tap login SDK (com.mob.secverify), which is not served here. It reads
 * the device's SIM line number from TelephonyManager: with one, pre-verification passes and a
 * token naming that number ("secverify:" + number) is handed out, which the backend stand-in
 * turns back into the phone; without one, both fail. It shows no authorisation page: the page
 * callback given to verify is kept for the page events.
 */
package com.mob.secverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

import app.kit.lines.login.CarrierUtils;
import app.util.AppRuntime;

public class SecVerify {
    public static int timeOut;
    public static PageCallback pageCallback;

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static TelephonyManager telephony() {
        return (TelephonyManager) AppRuntime.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String lineNumber() {
        try {
            return telephony().getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isVerifySupport() {
        return !TextUtils.isEmpty(lineNumber());
    }

    public static void preVerify(PreVerifyCallback callback) {
        boolean supported = isVerifySupport();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (supported) {
                callback.onComplete(null);
            } else {
                callback.onFailure(new VerifyException("no SIM line number"));
            }
        });
    }

    public static void verify(PageCallback page, GetTokenCallback callback) {
        pageCallback = page;
        String number = lineNumber();
        if (TextUtils.isEmpty(number)) {
            callback.onFailure(new VerifyException("no SIM line number"));
            return;
        }
        callback.onComplete(new VerifyResult("secverify:" + number, UUID.randomUUID().toString(), operator()));
    }

    public static String operator() {
        return new String[]{"UNKNOWN", "CMCC", "CUCC", "CTCC"}[CarrierUtils.getCarrierType()];
    }
}
