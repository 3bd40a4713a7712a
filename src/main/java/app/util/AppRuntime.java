/*
 * Holds process-wide state that init sets up once: the application context, a handler on the main
 * thread, a stack of live activities and a count of started activities. init must run before any
 * other use. Until then getContext returns null, and post or postDelayed throw
 * NullPointerException. The lifecycle callbacks keep the stack and the count in step with the
 * activities, and the other utilities here read the context through getContext.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elriro.common.utils.ActivityStack;

public class AppRuntime {
    public static String TAG = "RuntimeInfo";

    public static Context context;
    public static Handler mainHandler;

    public static ActivityStack activityStack = new ActivityStack();
    public static int foregroundCount = 0;

    public static int getForegroundCount() {
        return foregroundCount;
    }

    /**
     * Returns the count as it was before the increment, and decrementForegroundCount likewise
     * returns it before the decrement. The callbacks below ignore the return value and read the
     * count again.
     */
    public static int incrementForegroundCount() {
        return foregroundCount++;
    }

    public static int decrementForegroundCount() {
        return foregroundCount--;
    }


    public static String getTag() {
        return TAG;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static void init(final Application application) {
        context = application;
        ProcessUtil.getProcessName(context);
        ProcessUtil.isMainProcess(context);
        application.getPackageName();
        mainHandler = new Handler(Looper.getMainLooper());


        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Start and stop calls pair up, so the count reaches 1 only on the first start
                // from the background. Moving from A to B gives 1, then 2, then 1 when A stops,
                // and only the first step logs.
                incrementForegroundCount();
                if (getForegroundCount() == 1) {
                    Log.i(getTag(), ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle in front");
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // A finishing activity is removed here, and its destroy callback removes it again
                // later.
                if (activity.isFinishing()) {
                    activityStack.removeActivity(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                decrementForegroundCount();
                if (getForegroundCount() == 0) {
                    Log.i(getTag(), ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle end");
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityStack.removeActivity(activity);
            }
        });


    }


    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
