/*
 * Puts into code what HelpActivity declares with @BindView and @OnClick. The constructor assigns
 * the contact and title text fields from source and attaches debouncing listeners that forward the
 * copy and back taps. Any required view missing from source makes construction fail, and the
 * quoted text names the member in that error.
 */
package com.elriro.lines;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.whiteshell.lines.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
        Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClick();
            }
        });
        Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
