/*
 * Reads and writes single values in named private SharedPreferences files through AppRuntime's
 * context, opening the file by name on every call. Writes use apply, so the new value is visible
 * in memory at once while the disk write happens in the background.
 */
package app.util;

import android.content.Context;

public class SpUtil {

    /**
     * The Boolean parameter is unboxed here and in putBoolean, so passing null throws
     * NullPointerException.
     */
    public static boolean getBoolean(String fileName, String key, Boolean defaultValue) {
        return getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static long getLong(String fileName, String key, long defaultValue) {
        return getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(String fileName, String key, String defaultValue) {
        return getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putBoolean(String fileName, String key, Boolean value) {
        getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putLong(String fileName, String key, long value) {
        getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString(String fileName, String key, String value) {
        getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static Context getAppContext() {
        return AppRuntime.getContext();
    }
}
