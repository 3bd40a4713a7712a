/*
 * Assigns the marquee_view child to LinesView.marqueeTextView when ButterKnife binds it; unbind
 * clears nothing.
 */
package com.elriro.lines.record;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.whiteshell.lines.R;

import butterknife.internal.Utils;

public class LinesView_ViewBinding implements Unbinder {
    @UiThread
    public LinesView_ViewBinding(LinesView target, View source) {
        // Throws if the id is missing or the view is not a SettingView, naming the field in the
        // message.
        target.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeTextView'", SettingView.class);
    }

    @Override
    public void unbind() {
    }
}
