/*
 * Binds a plain toast: it inflates the normal toast layout and copies the message text into its
 * content view, ignoring a null view or null data.
 */
package app.toast.view;

import com.whiteshell.lines.R;

import android.view.View;
import android.widget.TextView;

import app.toast.model.ToastMessage;

public class TextToastViewBinder extends ToastViewBinder.AbstractToastViewBinder<ToastMessage> {
	@Override
	public int getLayoutId() {
		return R.layout.toast_normal;
	}

	@Override
	public void bindView(View view, ToastMessage data) {
		if (null == view) return;
		if (null == data) return;

		TextView textView = view.findViewById(R.id.toast_content);
		textView.setText(data.text);
	}
}
