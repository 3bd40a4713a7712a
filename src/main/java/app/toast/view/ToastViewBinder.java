/*
 * Two-step contract for toast views: createView inflates a layout and bindView fills it with a
 * message; the abstract base inflates from the layout id that each subclass supplies.
 */
package app.toast.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.toast.model.ToastMessage;

public interface ToastViewBinder<T extends ToastMessage> {

	View createView(Context context);

	void bindView(View view, T data);

	abstract class AbstractToastViewBinder<T extends ToastMessage> implements ToastViewBinder<T> {
		@Override
		public View createView(Context context) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with no parent, so the view comes back unattached and the root layout
			// params from the XML are not applied.
			View view = inflater.inflate(getLayoutId(), null);
			return view;
		}

		public abstract int getLayoutId();
	}
}
