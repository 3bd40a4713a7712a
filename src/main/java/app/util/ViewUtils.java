/*
 * Briefly disables a view to block repeat taps; a main-looper handler re-enables it 400 ms later.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ViewUtils {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void disableTemporarily(final View view) {
        view.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 400);

    }
}
