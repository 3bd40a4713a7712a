/*
 * Reads screen size and density from the application's display metrics, refreshing them on each
 * call so the values follow changes such as rotation. AppRuntime.init must run first.
 */
package app.util;

import android.util.DisplayMetrics;

public class ScreenUtil {

    public static DisplayMetrics displayMetrics;

    public static int getDensityDpi() {
        updateMetrics();
        return displayMetrics.densityDpi;
    }

    public static int getScreenHeight() {
        updateMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        updateMetrics();
        return displayMetrics.widthPixels;
    }

    public static synchronized void updateMetrics() {
        displayMetrics = AppRuntime.getContext().getResources().getDisplayMetrics();
    }
}
