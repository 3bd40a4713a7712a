/*
 * Shows a web page in a screen with a title bar. Companion builds an intent that carries the URI
 * as its data and starts it, and onCreate reads that URI back and adds a WebFragment for it. Back
 * first walks the fragment's page history and only leaves the screen once the fragment can't go
 * back, while the close text finishes the screen at once. Titles reported through the fragment
 * callback replace the bar text only when they are non-empty.
 */
package com.elriro.common.utils.web;

import com.whiteshell.lines.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;

import app.ui.progress.BaseActivity;

import app.web.view.fragment.WebFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseActivity implements WebFragment.TitleCallback {
    public static final Companion companion = new Companion();
    public WebFragment fragment;
    public TextView titleTextView;

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, Uri uri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            context.startActivity(this.createIntent(context, uri));
        }

        /**
         * The URI rides as the intent's data, which is where onCreate looks for the page to load.
         */
        public final Intent createIntent(Context context, Uri uri) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.setData(uri);
            return intent;
        }


    }

    @Override
    public void setTitle(String title) {
        // An empty or null title is ignored, so the bar keeps the last real title instead of going
        // blank.
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // the override is skipped on API 21 and 22
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT ||
                Build.VERSION_CODES.LOLLIPOP_MR1 < Build.VERSION.SDK_INT) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    public final void initViews() {
        this.titleTextView = findViewById(R.id.title_text_view);
        this.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WebActivity.this.onBackPressed();
            }
        });
        // The bar starts blank until the fragment reports a page title through setTitle.
        this.updateTitle("");
        TextView rightText = this.findViewById(R.id.right_text);
        rightText.setText(R.string.close);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WebActivity.this.finish();
            }
        });
    }

    /**
     * Does nothing while titleTextView is still null, that is before initViews has run.
     */
    public final void updateTitle(String title) {
        TextView titleView = this.titleTextView;
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    @MainThread
    public void onBackPressed() {
        WebFragment webFragment = this.fragment;
        // fragment is null until onCreate creates it, and then back falls straight through to the
        // default behaviour.
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        this.initViews();
        // With no data on the intent the fragment gets an empty URL string rather than null.
        Uri data = this.getIntent().getData();
        String url;
        if (data != null) {
            url = data.toString();
        } else {
            url = "";
        }

        // The field is set before the transaction so that onBackPressed can reach the fragment;
        // the fragment goes into the webview container, tagged with its class's simple name.
        fragment = WebFragment.companion.newInstance(url);
        getSupportFragmentManager().beginTransaction().add(R.id.webview, fragment, WebFragment.class.getSimpleName()).commit();


    }
}
