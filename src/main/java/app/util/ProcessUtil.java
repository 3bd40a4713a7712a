/*
 * Finds the current process's name by matching its pid among the running app processes. The
 * process named after the package counts as the main one.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtil {

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // An empty name means no process matched, and isMainProcess then treats the process as the
        // main one.
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return true;
        }
        if (context.getPackageName().equals(processName)) {
            return true;
        }
        return false;
    }
}
