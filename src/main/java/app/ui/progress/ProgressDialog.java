/*
 * Shows and dismisses a progress dialog fragment that lives in the activity's fragment manager
 * under "ProgressDialogFragment:" plus a caller tag. showProgress packs the text and the cancel
 * flags into the fragment's arguments. onCreate reads them back into fields, and onViewCreated
 * applies them to the text view and the dialog. The cancel listener is kept in a field rather than
 * in the arguments and is cleared in onDestroy. dismissByTag looks the fragment up by the same
 * prefixed tag, so callers must pass the tag they used to show it.
 */
package app.ui.progress;

import com.whiteshell.lines.R;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


public class ProgressDialog extends BaseDialogFragment {
    /**
     * Returns quietly for a null activity or when no fragment is registered under the prefixed
     * tag, so calling it twice, or before anything was shown, does nothing.
     */
    public static void dismissByTag(String tag, FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return;
        }
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            Log.d("ProgressDialogFragment:", "dismiss, manager is null tag:" + tag);
            return;
        } else if (supportFragmentManager.findFragmentByTag("ProgressDialogFragment:" + tag) == null) {
            Log.d("ProgressDialogFragment:", "dismiss, is dismissed tag:" + tag);
            return;
        } else {
            BaseDialogFragment.logFragments("ProgressDialogFragment:", supportFragmentManager, null);
            // The cast assumes that anything under this tag was added by showProgress.
            // dismissAllowingStateLoss still works after the activity has saved its state, where
            // plain dismiss would throw.
            ProgressDialog progressDialog = (ProgressDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment:" + tag);
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            } else {
                Log.e("ProgressDialogFragment:", "dismiss dialog failure, dialog is null ");
            }
            return;
        }
    }

    /**
     * The activity must not be null. When a dialog already exists under the tag it is reused: it
     * keeps the content and flags from its first arguments, only the listener is replaced, and it
     * is dismissed and then shown again.
     */
    public static void showProgress(String tag, FragmentActivity fragmentActivity, String content, boolean cancelable, boolean canceledOnTouchOutside, CancelListener cancelListener) {
        String fragmentTag = "ProgressDialogFragment:" + tag;
        ProgressDialog progressDialog = (ProgressDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("key_content", content);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside);
            progressDialog.setArguments(bundle);
        } else if (BaseDialogFragment.isActivityAlive(fragmentActivity)) {
            progressDialog.dismiss();
        }
        progressDialog.cancelListener = cancelListener;
        // Showing is skipped when the activity is not alive, so in that case nothing appears even
        // though a fragment may have been built.
        if (BaseDialogFragment.isActivityAlive(fragmentActivity)) {
            progressDialog.show(fragmentActivity.getSupportFragmentManager(), fragmentTag);
        }
    }

    public CancelListener cancelListener;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public String content;

    public interface CancelListener {
        void onCancel();
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * DialogFragment calls this only when the user cancels, such as with back or a touch outside,
     * and not on dismiss, so dismissByTag never fires the listener.
     */
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void onCreate(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            setContent(arguments.getString("key_content"));
            // A missing key reads as false, so without these arguments the dialog is neither
            // cancelable nor closed by outside touches.
            this.cancelable = arguments.getBoolean("cancelable");
            this.canceledOnTouchOutside = arguments.getBoolean("canceledOnTouchOutside");
        }
        // setStyle must come before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Widget_ProgressDialog);
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_progress_dialog, viewGroup, false);
    }

    public void onDestroy() {
        super.onDestroy();
        this.cancelListener = null;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // setCancelable(false) stops back presses from cancelling. The outside-touch flag is
        // applied separately on the dialog below.
        setCancelable(this.cancelable);
        TextView textView = (TextView) findView(R.id.text_content);
        // Null or empty content hides the text view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(this.content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.content);
        }
        getDialog().setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }
}
