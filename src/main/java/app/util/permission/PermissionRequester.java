/*
 * Singleton entry point that turns an activity and a list of permission names into a
 * PermissionRequest by delegating to PermissionRequestFactory. It keeps no state of its own.
 */
package app.util.permission;

import androidx.fragment.app.FragmentActivity;

import app.permission.request.PermissionRequest;
import app.permission.request.PermissionRequestFactory;

import java.util.List;

public final class PermissionRequester {
    public static final PermissionRequester INSTANCE = new PermissionRequester();

    public final PermissionRequest<List<String>> request(FragmentActivity fragmentActivity, String ...permissions) {
        return PermissionRequestFactory.INSTANCE.createRequest(fragmentActivity, permissions);
    }

    private PermissionRequester() {
    }
}
