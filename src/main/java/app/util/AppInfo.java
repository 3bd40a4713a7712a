/*
 * Looks up this app's version name through the package manager of the AppRuntime context.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    public static String getVersionName() {

        PackageManager manager = AppRuntime.getContext().getPackageManager();
        String versionName;
        try {
            // Flags 0 asks for no extra package data; if the package is not found, the trace is
            // printed and an empty string is returned.
            PackageInfo info = manager.getPackageInfo(AppRuntime.getContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }


}
