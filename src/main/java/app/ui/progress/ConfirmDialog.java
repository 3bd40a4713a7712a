/*
 * Builds the dialog from a fixed layout in the constructor and routes its two buttons and its
 * dismissal to one optional listener. A button click dismisses the dialog and then calls onCancel
 * or onConfirm, and the dismissal also fires onDismiss, so a listener gets two calls per click.
 * setTitle hides the title view when the title is empty.
 */
package app.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.whiteshell.lines.R;

/**
 * A dialog with a title, a message and cancel and confirm buttons; either button closes it.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm(View view);

        void onCancel(View view);

        void onDismiss();
    }

    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        // Uses the app's progress dialog style and the dialog_confirm layout. The four view ids
        // are looked up in that layout.
        super(context, R.style.Widget_ProgressDialog);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        // The message may hold clickable links.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is read at click time, so setListener may be called after construction.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(v);
            }
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(v);
            }
        });
        // Runs on every close, including back presses and outside taps when setDismissible allows
        // them, not only on button clicks.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty or null title hides the view, so no blank title line is left above the message.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        contentView.setText(message);
    }

    public void setPositiveText(CharSequence text) {
        // Only the confirm label can be set here. The cancel button keeps the layout's text.
        confirmView.setText(text);
    }

    /**
     * When false, back and taps outside leave the dialog up: only the buttons close it.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }
}
