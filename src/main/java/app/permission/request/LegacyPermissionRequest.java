/*
 * Permission request that only checks the current grant state and never prompts: if every
 * permission is already held, the granted callback gets the full list; otherwise the denied
 * callback gets just the missing ones.
 */
package app.permission.request;

import android.content.Context;

import app.permission.core.PermissionCallback;
import app.permission.core.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class LegacyPermissionRequest extends BasePermissionRequest<List<? extends String>> {

    public final Context context;
    public final String[] permissions;

    public LegacyPermissionRequest(Context context, String[] permissions) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        this.context = context;
        this.permissions = permissions;
    }


    @Override
    public void start() {
        // The result of findDenied picks the branch: an empty list sends the full list to granted,
        // and a non-empty one goes to denied.
        List<String> deniedPermissions = PermissionChecker.INSTANCE.findDenied(context, permissions);
        if (deniedPermissions.isEmpty()) {
            List<String> permissionList = Arrays.asList(permissions);
            // An Exception thrown by the granted callback is caught and becomes a denied result
            // carrying the full permission list, not only the missing ones.
            try {
                PermissionCallback<List<? extends String>> callback = getGranted();
                if (null != callback) {
                    callback.onResult(permissionList);
                }
            } catch (Exception exception) {
                PermissionCallback<List<? extends String>> denied = getDenied();
                if (null != denied) {
                    denied.onResult(permissionList);
                }
            }
        } else {
            PermissionCallback<List<? extends String>> denied = getDenied();
            if (null != denied) {
                denied.onResult(deniedPermissions);
            }
        }
    }

}
