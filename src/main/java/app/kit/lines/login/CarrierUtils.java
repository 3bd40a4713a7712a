/*
 * Reads the SIM operator code from the system telephony service and maps it, by exact string
 * match, to one of the four int constants. The code is read again on every call and nothing is
 * cached.
 */
package app.kit.lines.login;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.util.AppRuntime;

/**
 * Tells the carrier of the SIM from its operator code (MCC 460 plus the network code).
 */
public class CarrierUtils {
    public static final int UNKNOWN = 0;
    public static final int CHINA_MOBILE = 1;
    public static final int CHINA_UNICOM = 2;
    public static final int CHINA_TELECOM = 3;

    /**
     * AppRuntime must already hold a context. A missing telephony service or a null operator code
     * gives UNKNOWN.
     */
    public static int getCarrierType() {
        TelephonyManager manager = (TelephonyManager) AppRuntime.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return UNKNOWN;
        }
        // Only the listed five-digit codes match. An empty string or any unlisted code falls to
        // default. E.g. "46001" returns CHINA_UNICOM, which is 2.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
            case "46013":
                return CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
            case "46010":
                return CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
            case "46012":
                return CHINA_TELECOM;
            default:
                return UNKNOWN;
        }
    }
}
