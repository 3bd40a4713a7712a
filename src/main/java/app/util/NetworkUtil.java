/*
 * Reports whether the device has a network and what kind, as "wifi", "2G", "3G", "4G", "unknown"
 * or "none", by asking ConnectivityManager through the application context. The static blocks run
 * in order when the class loads. The context comes from AppRuntime.getContext, so AppRuntime.init
 * must have run before this class is first touched. A NetworkMonitor is then created with that
 * context. A WifiChecker stored in wifiChecker replaces the built-in wifi test.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.regex.Pattern;

public class NetworkUtil {

    public static interface WifiChecker {
        boolean isWifi(Context context);
    }

    public static Application application;

    static {
        Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
        // The cast needs the context to be the Application object itself, which is what
        // AppRuntime.init stores.
        application = (Application) AppRuntime.getContext();
    }

    public static WifiChecker wifiChecker;

    static {
        new NetworkMonitor(application);
    }


    public static String getNetworkType() {
        String networkType;
        NetworkInfo networkInfo = ((ConnectivityManager) application
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return "unknown";
        }
        // Maps the mobile subtype to a generation. Any subtype not listed here, or a network that
        // is not mobile, yields "unknown", which is why getNetworkStatus checks for wifi first.
        switch (networkInfo.getSubtype()) {

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "4G";
                break;
            default:
                networkType = "unknown";
        }
        return networkType;
    }

    public static String getNetworkStatus() {
        if (isNetworkConnected()) {
            if (isWifiActive()) {
                return "wifi";
            }
            return getNetworkType();
        }
        return "none";
    }

    public static boolean isNetworkConnected() {
        boolean result = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            // The network counts as connected when it is connected, or when it is available and
            // still connecting. Any exception from the lookup gives false.
            if (!networkInfo.isConnected() && (!networkInfo.isAvailable() || !networkInfo
                    .isConnectedOrConnecting())) {
                return false;
            }
            result = true;
        } catch (Exception localException) {
        }
        return result;
    }

    public static boolean isWifiActive() {
        // When a checker is set, it decides alone and the system is not asked.
        if (wifiChecker != null) {
            return wifiChecker.isWifi(application);
        }
        ConnectivityManager manager = null;
        try {
            manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Log.e("NetworkUtil", " isWifiActive ", e);
        }
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Only the active network counts, so wifi that is connected but not active gives false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
