/*
 * Shows one toast at a time from text or string resources. Each request pairs a message with a
 * view binder class and is posted as a ToastTask through AppRuntime. When it runs, the task looks
 * up or creates a cached binder, cancels any toast still held in toastRef, builds a long toast
 * with the binder's view, shows it, and schedules cancelRunnable after 3000 ms. toastRef and
 * cancelRunnable are the state shared between tasks, which lets a new toast replace the last one.
 */
package app.util;

import com.whiteshell.lines.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.toast.model.IconToastMessage;
import app.toast.model.ToastMessage;
import app.toast.view.IconToastViewBinder;
import app.toast.view.TextToastViewBinder;
import app.toast.view.ToastViewBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Toast 工具类
 */
public class ToastUtils {
    public static String TAG = "ToastUtil";

    /**
     * Holds one binder instance per binder class; getOrCreateStyle creates it on first use and
     * reuses it for every later toast of that style.
     */
    public static Map<Class<? extends ToastViewBinder>, ToastViewBinder<? extends ToastMessage>> styleCache = new HashMap<>();

    /**
     * Returns the cached binder, or creates one through its no-argument constructor and caches it.
     * If creation throws, the trace is printed, nothing is cached and null is returned, so
     * ToastTask.run skips the toast.
     */
    @SuppressWarnings("all")
    public static <I extends ToastMessage> ToastViewBinder<I> getOrCreateStyle(Class<? extends ToastViewBinder<I>> styleClass) {
        ToastViewBinder<I> style = (ToastViewBinder<I>) styleCache.get(styleClass);
        if (style != null) {
            return style;
        }
        try {
            style = styleClass.newInstance();
            styleCache.put(styleClass, style);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return style;
    }

    public static void showErrorRes(int resid) {
        showError(AppRuntime.getContext().getString(resid));
    }

    public static void showError(CharSequence text) {
        // Error toasts use the icon binder with the negative icon drawable.
        IconToastMessage message = new IconToastMessage(text, R.drawable.ic_light_toast_negative);
        postToast(IconToastViewBinder.class, message);
    }


    public static void showRes(int resId) {
        show(AppRuntime.getContext().getString(resId));
    }

    public static void showInternal(CharSequence text, boolean longToast) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastMessage message = new ToastMessage(text);
        postToast(TextToastViewBinder.class, message);
    }

    public static void show(String text) {
        showInternal(text, false);
    }

    public static <I extends ToastMessage> void postToast(Class<? extends ToastViewBinder<I>> styleClass, I message) {
        AppRuntime.post(new ToastTask<>(styleClass, message));
    }


    /**
     * Weak reference to the last shown toast, so cancelToast can reach it without keeping it from
     * being collected.
     */
    public static WeakReference<Toast> toastRef;
    public static final Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancelToast();
        }
    };

    public static class ToastTask<I extends ToastMessage, S extends Class<? extends ToastViewBinder<I>>> implements Runnable {
        public I content;
        public S styleClass;

        public ToastTask(S styleClass, I content) {
            this.styleClass = styleClass;
            this.content = content;
        }

        public final Toast makeToast(ToastViewBinder<I> style, I content) {
            Log.i("ToastHandler", "makeToast " + content.text);
            View view = style.createView(AppRuntime.getContext());
            style.bindView(view, content);
            // Builds the toast on the top activity when getTopActivity returns one, and falls back
            // to the AppRuntime context otherwise.
            Context context = AppRuntime.activityStack.getTopActivity();
            if (context == null) {
                context = AppRuntime.getContext();
            }
            Toast toast = new Toast(context);

            // Hooked before the view is set; hookToast only acts on API 25.
            ToastHandler.hookToast(toast);

            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Adds 14 extra pixels between lines when the binder's root view is itself a
                // TextView.
                textView.setLineSpacing(14, 1f);
            }

            return toast;
        }

        @Override
        public void run() {
            ToastViewBinder<I> style = getStyle(styleClass);
            if (style == null) {
                return;
            }

            // Cancels the previous toast and removes any pending cancelRunnable from
            // AppRuntime.mainHandler before the new toast is built.
            if (getToastRef() != null) {
                cancelToast();
                AppRuntime.mainHandler.removeCallbacks(getCancelRunnable());
            }
            Toast toast = makeToast(style, content);
            setToastRef(new WeakReference<>(toast));

            try {
                toast.show();
                // Schedules a cancel 3000 ms after showing. If show throws, the exception is
                // logged and no cancel is scheduled.
                AppRuntime.postDelayed(getCancelRunnable(), 3000);
            } catch (Exception e) {
                Log.e(getTag(), "show toast exception", e);
            }
        }
    }
    public static void cancelToast() {
        // Does nothing before the first toast, and does nothing if the referenced toast has
        // already been collected.
        if (toastRef == null) {
            return;
        }
        try {
            Toast toast = toastRef.get();
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            Log.e(ToastUtils.TAG, "cancelToast error", e);
        }
    }

    /**
     * Raw-typed bridge that lets ToastTask.run pass its generic class to getOrCreateStyle.
     */
    public static ToastViewBinder getStyle(Class styleClass) {
        return getOrCreateStyle(styleClass);
    }

    /**
     * Getter method for {@link #toastRef}.
     *
     * @return the toastRef
     */
    public static WeakReference getToastRef() {
        return toastRef;
    }

    /**
     * Setter method for {@link #toastRef}.
     *
     * @param param the toastRef to set
     * @return the toastRef
     */
    public static WeakReference setToastRef(WeakReference param) {
        toastRef = param;
        return param;
    }

    /**
     * Getter method for {@link #cancelRunnable}.
     *
     * @return the cancelRunnable
     */
    public static Runnable getCancelRunnable() {
        return cancelRunnable;
    }

    /**
     * Getter method for {@link #TAG}.
     *
     * @return the tAG
     */
    public static String getTag() {
        return TAG;
    }

}
