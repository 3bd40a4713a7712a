/*
 * Immutable toast content whose position is fixed at top centre with zero offsets; equals and
 * hashCode cover the text and all three placement values, so equal messages can be matched in
 * hashed collections.
 */
package app.toast.model;

import android.view.Gravity;

public class ToastMessage {

	public final CharSequence text;
	public final int gravity;
	public final int xOffset;
	public final int yOffset;

	public ToastMessage(CharSequence text) {
		this.text = text;
		// The toast is shown at top centre.
		this.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		this.xOffset = 0;
		this.yOffset = 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ToastMessage message = (ToastMessage) o;

		if (gravity != message.gravity) return false;
		if (xOffset != message.xOffset) return false;
		if (yOffset != message.yOffset) return false;
		// Text comparison uses the text's own equals, so a String never equals a styled
		// CharSequence with the same characters.
		return text != null ? text.equals(message.text) : message.text == null;
	}

	@Override
	public int hashCode() {
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + gravity;
		result = 31 * result + xOffset;
		result = 31 * result + yOffset;
		return result;
	}
}
