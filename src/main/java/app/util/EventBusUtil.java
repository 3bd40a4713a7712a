package app.util;

import android.util.Log;

public class EventBusUtil {

    public static String TAG = "EventBusManager";

    /**
     * Only unregisters when the bus reports the subscriber's class, so unregistered objects pass
     * quietly.
     */
    public static void unregisterIfRegistered(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        if (j.a.a.c_2.c().g(subscriber.getClass())) {
            j.a.a.c_2.c().l(subscriber);
        }
    }

    /**
     * Bus errors are logged and swallowed.
     */
    public static <T> void registerSafe(T t) {
        try {
            j.a.a.c_2.c().p(t);
        } catch (j.a.a.e_2 e) {
            Log.e(TAG, "", e);
        }
    }


    public static <T> void unregisterSafe(T t) {
        try {
            j.a.a.c_2.c().r(t);
        } catch (j.a.a.e_2 e) {
            Log.e(TAG, "", e);
        }
    }

}
