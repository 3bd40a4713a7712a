/*
 * Sizes an image view to a fixed ratio. baseOn from XML (default 1) picks width or height as the
 * side taken from the parent, and the other side is that side times scale. The default scale of -1
 * leaves ordinary ImageView measuring in place.
 */
package com.elriro.common.widget;

import com.whiteshell.lines.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;


@SuppressLint("AppCompatCustomView")
public class BdImageView extends ImageView {

    public int baseOn;
    public float scale;

    public BdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.BdImageView, 0, 0);
        try {
            baseOn = ta.getInt(R.styleable.BdImageView_baseOn, 1);
            scale = ta.getFloat(R.styleable.BdImageView_scale, -1.f);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // invalid scale or baseOn
        if (scale < 0 || baseOn < 0 || baseOn > 1) {
            // Either attribute out of range falls back to normal ImageView measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = 0, height = 0;
        if (1 == baseOn) {
            // based on width
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // For example, width 300 and scale 0.5 give height 150; the cast drops any fraction.
            height = (int) (width * scale);
        } else {
            // based on height
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            // For example, height 200 and scale 1.5 give width 300.
            width = (int) (height * scale);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * requestLayout makes onMeasure run again with the new ratio; a negative value brings back
     * normal measuring.
     */
    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
        invalidate();
    }
}
