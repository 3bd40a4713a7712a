/*
 * Puts into code what AboutActivity declares with @BindView and @OnClick. The constructor looks up
 * each required view in source, assigns the version and title text fields, and attaches debouncing
 * listeners that forward each tap to the matching target method. unbind is empty, so the fields
 * and listeners stay in place after it is called.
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

public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
        // A DebouncingOnClickListener lets a quick second tap through only after the first tap's
        // handling has reset it, so rapid taps fire once.
        Utils.findRequiredView(source, R.id.layout_agreement, "method 'onUserPolicyClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUserPolicyClick();
                    }
                });
        Utils.findRequiredView(source, R.id.layout_privacy_policy, "method 'onPrivacyPolicyClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onPrivacyPolicyClick();
                    }
                });
        Utils.findRequiredView(source, R.id.layout_third_party_policy, "method 'onThirdPartyPolicyClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onThirdPartyPolicyClick();
                    }
                });
        // The back button is wired here too, forwarding to onBackClick, which just calls
        // onBackPressed.
        Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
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
