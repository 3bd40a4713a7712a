/*
 * Filters a permission array down to the ones the util checker rejects, keeping their order. It is
 * a stateless singleton.
 */
package app.permission.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the permissions that are not granted and usable.
 */
public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    /**
     * Makes a new util checker on each call and tests each permission on its own. An empty array
     * gives an empty list, and a duplicated name that fails is listed twice.
     */
    public final List<String> findDenied(Context context, String[] permissions) {
        app.util.permission.check.PermissionChecker checker = new app.util.permission.check.PermissionChecker();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!checker.checkPermissions(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
