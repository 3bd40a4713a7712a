package app.util;

import android.content.Context;

public class SpUtil {

    /**
     * All helpers use private per-file preferences and need AppRuntime.init to have run.
     */
    public static boolean getBoolean2(String fileName, String key, Boolean defaultValue) {
        return getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static long getLong2(String fileName, String key, long defaultValue) {
        return getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString2(String fileName, String key, String defaultValue) {
        return getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Writes with apply, so they persist asynchronously and a read straight after still sees the
     * new value in memory.
     */
    public static void putBoolean2(String fileName, String key, Boolean value) {
        getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putLong2(String fileName, String key, long value) {
        getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString2(String fileName, String key, String value) {
        getAppContext().getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static Context getAppContext() {
        return AppRuntime.getContext();
    }
}
