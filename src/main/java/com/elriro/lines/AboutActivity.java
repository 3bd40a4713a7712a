/*
 * Shows the about screen. onCreate inflates the layout and then binds views through ButterKnife,
 * sets the title and leaves the version text blank. Its taps open the user agreement and privacy
 * policy pages inside WebActivity, and the third-party policy through PrivacyUtils.openUrl.
 */
package com.elriro.lines;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.common.utils.web.WebActivity;
import com.whiteshell.lines.R;

import app.privacy.PrivacyUtils;
import app.ui.progress.BaseActivity;

public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_version)
    public TextView mTvVersion;

    @BindView(R.id.title_text_view)
    public TextView titleView;

    public final void initViews() {
        // Binding has to follow setContentView, which onCreate makes sure of, or the bound views
        // would not be found.
        ButterKnife.bind(this);
        titleView.setText(R.string.about);
        // The version label is cleared rather than filled with a version string.
        mTvVersion.setText("");
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.layout_agreement)
    public void onUserPolicyClick() {
        WebActivity.companion.start(this,Uri.parse("https://www.app.example/app/mobile/user-agreement.html"));
    }

    @OnClick(R.id.layout_privacy_policy)
    public void onPrivacyPolicyClick() {
        WebActivity.companion.start(this,Uri.parse("https://www.app.example/app/mobile/privacy-policy.html"));
    }

    @OnClick(R.id.layout_third_party_policy)
    public void onThirdPartyPolicyClick() {
        // Unlike the two pages above, this one does not go through WebActivity.
        PrivacyUtils.openUrl(this, "http://www.mob.com/about/policy/");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }
}
