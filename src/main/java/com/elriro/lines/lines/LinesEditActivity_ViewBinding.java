/*
 * Connects LinesEditActivity to its layout. The constructor assigns each required view to the
 * activity's public fields by id, and Utils throws with the quoted description if a view is
 * missing or has the wrong type. The record button gets a debounced listener that calls
 * startRecord. unbind releases nothing.
 */
package com.elriro.lines.lines;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class LinesEditActivity_ViewBinding implements Unbinder {
    @UiThread
    public LinesEditActivity_ViewBinding(final LinesEditActivity target, View view) {
        target.titleView = Utils.findRequiredViewAsType(view, R.id.title_text_view, "field 'titleView'", TextView.class);
        target.backView = Utils.findRequiredView(view, R.id.back_btn, "field 'backView'");
        target.rightView = Utils.findRequiredViewAsType(view, R.id.right_text, "field 'rightView'", TextView.class);
        target.edTitle = Utils.findRequiredViewAsType(view, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.edLines = Utils.findRequiredViewAsType(view, R.id.ed_lines, "field 'edLines'", EditText.class);
        // The record button is not stored in a field; it is looked up only to attach its click
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_start_record, "method 'startRecord'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
