/*
 * Toast message that also carries an icon, given as a drawable resource id, a bitmap, or both; the
 * two-argument constructor leaves the bitmap null.
 */
package app.toast.model;

import android.graphics.Bitmap;

public class IconToastMessage extends ToastMessage {

	public final int iconRes;
	public final Bitmap icon;

	public IconToastMessage(CharSequence text, int iconRes) {
		this(text, iconRes, null);
	}

	public IconToastMessage(CharSequence text, int iconRes, Bitmap icon) {
		super(text);
		this.iconRes = iconRes;
		this.icon = icon;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact class, then equal base fields, then both icon fields, which keeps
		// equals consistent with hashCode.
		if (o == null || IconToastMessage.class != o.getClass()) return false;
		if (!super.equals(o)) return false;

		IconToastMessage message = (IconToastMessage) o;

		if (iconRes != message.iconRes) return false;
		return icon != null ? icon.equals(message.icon) : message.icon == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + iconRes;
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		return result;
	}
}
