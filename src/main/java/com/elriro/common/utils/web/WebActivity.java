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
import androidx.fragment.app.FragmentTransaction;

import app.ui.progress.BaseActivity;

import app.web.view.fragment.WebFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseActivity implements WebFragment.TitleCallback {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public WebFragment fragment;
    public TextView titleTextView;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, Uri uri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            context.startActivity(this.createIntent(context, uri));
        }

        public final Intent createIntent(Context context, Uri uri) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.setData(uri);
            return intent;
        }


    }

    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // the override is skipped on API 21 and 22
        if (android.os.Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT ||
                android.os.Build.VERSION_CODES.LOLLIPOP_MR1 < Build.VERSION.SDK_INT) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    public final void initViews() {
        this.titleTextView = (TextView) findViewById(R.id.title_text_view);
        ((View) this.findViewById(R.id.back_btn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WebActivity.this.onBackPressed();
            }
        }));
        this.updateTitle("");
        TextView rightText = (TextView) this.findViewById(R.id.right_text);
        rightText.setText(R.string.close);
        Intrinsics.checkExpressionValueIsNotNull(rightText, "rightText");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WebActivity.this.finish();
            }
        }));
    }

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
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object dataString;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        this.initViews();
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Uri data = intent.getData();
        String url;
        if (data != null && (dataString = data.toString()) != null) {
            url = (String) dataString;
        } else {
            url = "";
        }

        Intrinsics.checkExpressionValueIsNotNull(url, "intent.data?.toString() ?: \"\"");
        fragment = WebFragment.companion.newInstance(url);
        FragmentTransaction tran=getSupportFragmentManager().beginTransaction();
        int webview=R.id.webview;
        WebFragment frg=fragment;
        if(fragment!=null){
            tran.add(webview,frg,WebFragment.class.getSimpleName()).commit();
        }else{
            Intrinsics.throwNpe();
            throw new NullPointerException();
        }


    }
}
