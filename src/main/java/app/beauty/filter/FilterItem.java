/*
 * Bundles the text, icon and lut drawable resource ids of one filter and decodes the lut drawable
 * on demand.
 */
package app.beauty.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import app.util.AppRuntime;

public class FilterItem {

    public int textResId;
    public int iconResId;
    public int lutResId;

    public FilterItem(int textResId, int iconResId, int lutResId) {
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.lutResId = lutResId;
    }

    public Bitmap loadLutBitmap() {
        // lutResId 0 marks a filter without a lut, so callers must handle a null result.
        if (lutResId == 0) {
            return null;
        }
        // Decode at the resource's own density so the bitmap is not rescaled
        TypedValue value = new TypedValue();
        AppRuntime.getContext().getResources().getValue(lutResId, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        // The bitmap is decoded anew on every call; nothing is cached here.
        return BitmapFactory.decodeResource(AppRuntime.getContext().getResources(),
                lutResId, opts);
    }
}
