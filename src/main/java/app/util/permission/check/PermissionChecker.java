/*
 * Combines the factory's primary and secondary checks, and passes each one its own copy of the
 * permission array.
 */
package app.util.permission.check;

import android.content.Context;

import app.util.permission.factory.PermissionCheckFactory;

import java.util.Arrays;

public final class PermissionChecker implements PermissionCheck {
    @Override
    public boolean checkPermissions(Context context, String ...permissions) {
        // The secondary check runs only when the primary one passes, because && short-circuits.
        boolean isSimpleCheck = PermissionCheckFactory.Companion.getPrimaryCheck().checkPermissions(context, Arrays.copyOf(permissions, permissions.length));
        // 两种检查都通过才算有权限
        return isSimpleCheck && PermissionCheckFactory.Companion.getSecondaryCheck().checkPermissions(context, Arrays.copyOf(permissions, permissions.length));
    }


}
