/*
 * Connects WitedrawActivity to its layout. The constructor looks up each view by id under the
 * given root and writes it straight into the activity's public fields. Utils throws with the
 * quoted description when a required view is missing or has the wrong type. It then attaches click
 * listeners that forward the verify and withdraw buttons to their activity methods. unbind
 * releases nothing.
 */
package com.elriro.lines.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class WitedrawActivity_ViewBinding implements Unbinder {
    @UiThread
    public WitedrawActivity_ViewBinding(final WitedrawActivity target, View view) {
        target.titleView = Utils.findRequiredViewAsType(view, R.id.title_text_view, "field 'titleView'", TextView.class);
        target.backView = Utils.findRequiredView(view, R.id.back_btn, "field 'backView'");
        target.tvSummary = Utils.findRequiredViewAsType(view, R.id.tv_witedraw_summary, "field 'tvSummary'", TextView.class);
        target.edContact = Utils.findRequiredViewAsType(view, R.id.ed_contact, "field 'edContact'", EditText.class);
        target.edMoney = Utils.findRequiredViewAsType(view, R.id.ed_money, "field 'edMoney'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(view, R.id.ed_code, "field 'edCode'", EditText.class);
        // Each button is looked up once and used for both its field and its listener, so the field
        // and the click target are always the same view.
        View view2 = Utils.findRequiredView(view, R.id.mBtnVerify, "field 'mBtnVerify' and method 'onVerifyClick'");
        target.mBtnVerify = Utils.castView(view2, R.id.mBtnVerify, "field 'mBtnVerify'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been processed, which stops a double tap from starting two countdowns or two confirm
        // dialogs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVerifyClick();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_witedraw, "field 'tvWitedraw' and method 'onWiteDrawClick'");
        target.tvWitedraw = Utils.castView(view3, R.id.tv_witedraw, "field 'tvWitedraw'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWiteDrawClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
