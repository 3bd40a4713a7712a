package app.util;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class EventBusUtil {

    public static String TAG = "EventBusManager";

    /**
     * Posts the event only when the bus has a subscriber for its class, so an event nobody listens
     * to passes quietly.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        if (EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
            EventBus.getDefault().post(event);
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
