/*
 * Runs in steps. start hands control to the starter, which calls the action once the request may
 * go on. The action finds the missing permissions and, if there are any, adds a RequestFragment
 * and asks the system through it. The fragment's reply returns to onPermissionsResult, which picks
 * the granted or the denied callback. When nothing is missing, that result path runs at once with
 * empty arrays, with no system dialog.
 */
package app.permission.request;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.core.PermissionCallback;
import app.permission.core.PermissionChecker;

/**
 * Asks the system, from API 23 on, for the permissions that are still missing, through a
 * fragment without a view that receives the reply.
 */
public final class RuntimePermissionRequest extends BasePermissionRequest<List<String>> implements PermissionResultCallback {
    public static final int REQUEST_CODE = 1;
    public static final String FRAGMENT_TAG = "RuntimePermissionRequest";
    public final FragmentActivity activity;
    public final String[] permissions;

    public RuntimePermissionRequest(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void start() {
        // Nothing is checked or asked until the starter invokes this action.
        getStarter().start(activity, this, () -> {
            List<String> missing = PermissionChecker.INSTANCE.findDenied(activity, permissions);
            if (missing.isEmpty()) {
                // Empty arrays give an empty refused list, so this reaches the granted callback
                // with the constructor's full permissions array.
                onPermissionsResult(new String[0], new int[0]);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.callback = this;
            fragment.permissions = missing.toArray(new String[0]);
            // commitNow attaches the fragment synchronously, so requestPermissions on the next
            // line runs on an attached fragment.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            fragment.requestPermissions(fragment.permissions, REQUEST_CODE);
        });
    }

    @Override
    public void onPermissionsResult(String[] requested, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            // A missing grant entry counts as refused. E.g. three permissions requested with only
            // two results refuses the third.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(requested[i]);
            }
        }
        // The granted callback receives every permission passed to the constructor, not only those
        // asked for now. The denied callback receives only the refused names. If the chosen
        // callback is null, the result is dropped.
        PermissionCallback<List<String>> callback = refused.isEmpty() ? getGranted() : getDenied();
        if (callback != null) {
            callback.onResult(refused.isEmpty() ? Arrays.asList(permissions) : refused);
        }
    }

    public static class RequestFragment extends Fragment {
        public PermissionResultCallback callback;
        public String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            // Replies to other request codes, or replies that arrive with no callback set, are
            // ignored.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // The fragment removes itself before passing the reply on. commitAllowingStateLoss
            // lets the removal go through even after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onPermissionsResult(requested, grantResults);
        }
    }
}
