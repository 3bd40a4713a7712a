/*
 * Common fields sent with every request: app id, phone number, device type, signature checksum,
 * app version, Android ID, device string and channel. Each instance field is filled by its
 * initializer. The four platform-derived values come from static getters that compute a value
 * once, cache it in a static field and return the cached copy on later calls.
 */
package com.elriro.lines.netdata.request;

import android.os.Build;
import android.provider.Settings;

import app.auth.session.AuthSession;
import app.util.AppInfo;
import app.util.AppRuntime;
import app.util.SignatureUtil;

public class BaseRequest {
    public int base_app_id = TICIBAO;
    /**
     * Read once at construction. Subclass constructors run after these initializers, so
     * SmsLoginRequest can overwrite this value.
     */
    public String mobile = AuthSession.getPhone();
    public String device_type = "and";
    public String check_sum = signatureMd5();
    public String app_version = appVersion();
    public String device_id = getAndroidId();
    public String device_ua = getDeviceUa();
    public String channel = "qq";

    public static final int TICIBAO = 1;
    public static String SIGNATURE_MD5;
    public static String ANDROID_ID;
    public static String APP_VERSION;
    public static String DEVICE_UA;

    public static String signatureMd5() {
        // A null result is not cached as a value, so the next request tries the lookup again.
        if (SIGNATURE_MD5 == null){
            SIGNATURE_MD5 = SignatureUtil.getAppSignature();
        }
        return SIGNATURE_MD5;
    }

    /**
     * Needs AppRuntime.getContext() to be ready before the first request is built.
     */
    public static String getAndroidId(){
        if (ANDROID_ID == null){
            ANDROID_ID = Settings.Secure.getString(AppRuntime.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);;
        }
        return ANDROID_ID;
    }
    public static String appVersion(){
        if (APP_VERSION == null){
            APP_VERSION = AppInfo.getVersionName();
        }
        return APP_VERSION;
    }

    public static String getDeviceUa(){
        if (DEVICE_UA == null){
            // Joins product, brand and model with "&", then appends the fixed suffix and the OS
            // release.
            DEVICE_UA = Build.PRODUCT + "&" + Build.BRAND + "&" + Build.MODEL + "&1.3.7&android" + Build.VERSION.RELEASE;
        }
        return DEVICE_UA;
    }
}
