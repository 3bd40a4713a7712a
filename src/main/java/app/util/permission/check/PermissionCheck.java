/*
 * Contract for a check of whether the given permissions are available to a context.
 */
package app.util.permission.check;

import android.content.Context;

public interface PermissionCheck {
    boolean checkPermissions(Context context, String ...permissions);
}
