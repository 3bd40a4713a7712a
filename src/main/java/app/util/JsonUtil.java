/*
 * Converts objects to and from JSON with one shared Gson instance and turns each failure into a
 * logged null or a placeholder string.
 */
package app.util;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class JsonUtil {
    public static final Gson gson = new Gson();

    private static final String TAG = "GsonHelper";

    @Nullable
    public static <T> T fromJson(final String json, Class<T> clazz) {
        // Logs the whole input at error level on every call, before parsing.
        Log.e(TAG, "[fromJson_class] " + json);
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e(TAG, "[fromJson_class] fail", e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            Log.e(TAG, "[fromJson_class] fail", e);
            // Callers get this text instead of JSON, so postJson sends it as the request body.
            return "toJson error";
        }
    }
}
