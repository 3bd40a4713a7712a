/*
 * Picks a request type by platform level: Android 6.0 (API 23) and later get a
 * RuntimePermissionRequest, and older versions get a LegacyPermissionRequest.
 */
package app.permission.request;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionRequestFactory {

    public static final PermissionRequestFactory INSTANCE = new PermissionRequestFactory();

    public final PermissionRequest<List<String>> createRequest(FragmentActivity activity, String[] permissions) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new RuntimePermissionRequest(activity, permissions);
        } else {
            // The double cast through the raw type bridges List<? extends String> to List<String>;
            // generics are erased, so no check happens at runtime.
            return (PermissionRequest<List<String>>) (PermissionRequest) new LegacyPermissionRequest(activity, permissions);
        }
    }

}
