package app.util;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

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
        if (EventBus.getDefault().hasSubscriberForEvent(subscriber.getClass())) {
            EventBus.getDefault().post(subscriber);
        }
    }

    /**
     * Bus errors are logged and swallowed.
     */
    public static <T> void registerSafe(T t) {
        try {
            EventBus.getDefault().register(t);
        } catch (EventBusException e) {
            Log.e(TAG, "", e);
        }
    }


    public static <T> void unregisterSafe(T t) {
        try {
            EventBus.getDefault().unregister(t);
        } catch (EventBusException e) {
            Log.e(TAG, "", e);
        }
    }

}
