/*
 * Fills the icon toast layout: a bitmap icon wins over a resource id, an id of -1 leaves the image
 * view as inflated, and then the text is set.
 */
package app.toast.view;

import com.whiteshell.lines.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.toast.model.IconToastMessage;

public class IconToastViewBinder extends ToastViewBinder.AbstractToastViewBinder<IconToastMessage> {
	@Override
	public int getLayoutId() {
		return R.layout.toast_with_icon;
	}

	@Override
	public void bindView(View view, IconToastMessage data) {
		// A null view or null data leaves the view untouched.
		if (null == view) return;
		if (null == data) return;

		ImageView imageView = view.findViewById(R.id.toast_icon);
		TextView textView = view.findViewById(R.id.toast_content);
		if (null != data.icon)
			imageView.setImageBitmap(data.icon);
		else if (data.iconRes != -1)
			imageView.setImageResource(data.iconRes);

		textView.setText(data.text);
	}
}
