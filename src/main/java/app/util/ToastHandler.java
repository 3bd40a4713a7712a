package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Wraps a toast's internal handler so that an exception thrown while handling a message is
 * swallowed instead of escaping.
 */
public class ToastHandler extends Handler {

    public Handler target;


    public ToastHandler(Handler handler) {
        target = handler;
    }


    /**
     * Acts only when SDK_INT is 25 (N_MR1), above N and below O. On other versions the toast is
     * untouched. Reflection failures are logged and the toast keeps its own handler.
     */
    public static void hookToast(Toast toast) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            try {
                Field mTN = Toast.class.getDeclaredField("mTN");
                mTN.setAccessible(true);
                Object obj = mTN.get(toast);
                Field mHandler = obj.getClass().getDeclaredField("mHandler");
                mHandler.setAccessible(true);


                Handler handler = (Handler) mHandler.get(obj);
                ToastHandler toastHandler = new ToastHandler(handler);
                mHandler.set(obj, toastHandler);

            } catch (Exception e) {
                Log.e("ToastHandler", "", e);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (Exception e) {

        }
    }
}
