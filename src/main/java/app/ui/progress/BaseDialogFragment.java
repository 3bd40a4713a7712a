package app.ui.progress;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment with the helpers its subclasses share.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Logs the tags of the fragments the manager holds, those starting with prefix when it is
     * given.
     */
    public static void logFragments(String tag, FragmentManager manager, String prefix) {
        for (Fragment fragment : manager.getFragments()) {
            String fragmentTag = fragment.getTag();
            if (prefix == null || (fragmentTag != null && fragmentTag.startsWith(prefix))) {
                Log.d(tag, "fragment: " + fragmentTag);
            }
        }
    }

    public static boolean isActivityAlive(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public View findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }
}
