/*
 * Hosts the app's two-tab home screen and holds it behind a one-time service agreement and privacy
 * policy prompt. onCreate turns on immersive status-bar mode, inflates the layout and starts
 * observing the shared login state. It then binds the views and builds a two-page pager whose tabs
 * are linked to the tab strip. On each resume, while a stored preference flag is still set and no
 * prompt is already held, a confirm dialog appears: agreeing clears the flag and submits the
 * policy, and cancelling closes the activity. The add button opens LinesEditActivity with null.
 */
package com.elriro.lines.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.lines.LinesEditActivity;
import com.google.android.material.tabs.TabLayout;
import com.whiteshell.lines.R;

import app.login.LoginState;
import app.login.LoginService;
import app.privacy.PrivacyUtils;
import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;
import app.util.SpUtil;
import com.gyf.immersionbar.ImmersionBar;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.tab_home)
    public TabLayout tabHome;
    @BindView(R.id.viewpager_home)
    public ViewPager viewPager;

    public FragmentPagerAdapter pagerAdapter;
    /**
     * Holds the privacy prompt while it is on screen. A non-null value stops onResume from opening
     * a second one, and every dialog callback resets it to null.
     */
    public ConfirmDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_home);
        observeAccountState();
        // setContentView must run before this call, because the view binding inside setupViewPager
        // looks the pager and tab strip up in that content.
        setupViewPager();
    }

    public final void observeAccountState() {
        // Observes with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        LoginService.getInstance().getLoginState().observe(this, new Observer<LoginState>() {
            @Override
            public void onChanged(LoginState loginState) {
                if (!loginState.isSuccess()) {
                    loginState.isLoading();
                }
            }
        });
    }

    public final void setupViewPager() {
        // Binding happens here rather than directly in onCreate. tabHome and viewPager stay null
        // until this call, so nothing may touch them before it.
        ButterKnife.bind(this);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two pages: position 0 is the record list and position 1 is the personal
                // page.
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HomeRecordFragment.newInstance();
                    case 1:
                        return HomeMyFragment.newInstance();
                }
                // Any other position falls back to a new record page.
                return HomeRecordFragment.newInstance();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Defaults to the record title, so an unexpected position still gets a label.
                int resId = R.string.home_record;
                switch (position) {
                    case 0:
                        resId = R.string.home_record;
                        break;
                    case 1:
                        resId = R.string.home_mine;
                        break;
                }
                return HomeActivity.this.getString(resId);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tab strip create one tab per page, titled by
        // getPageTitle.
        tabHome.setupWithViewPager(viewPager);

        // Push the pager below the status bar
        int height = ImmersionBar.getStatusBarHeight(this);
        // The cast assumes the pager's parent is a RelativeLayout; with any other parent it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.topMargin = height;
        viewPager.setLayoutParams(params);
    }

    @OnClick(R.id.iv_add)
    public void onAddLinesClick() {
        LinesEditActivity.start(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to true, so the prompt appears on first run and on every resume until
        // the user agrees. The null check stops a resume that happens while the prompt is showing
        // from opening another.
        if (SpUtil.getBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", true) && privacyDialog == null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setDismissible(false);
            dialog.setMessage(PrivacyUtils.buildAgreementText());
            dialog.setTitle("服务协议和隐私政策");
            dialog.setPositiveText("同意");
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View view) {
                    // Storing false makes the onResume check fail from now on, so the prompt does
                    // not return after agreement.
                    SpUtil.putBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", false);
                    LoginService.getInstance().submitPolicy();
                    privacyDialog = null;
                }

                @Override
                public void onCancel(View view) {
                    // Declining closes the home screen but leaves the flag true, so the prompt
                    // appears again the next time the activity resumes.
                    finish();
                    privacyDialog = null;
                }

                @Override
                public void onDismiss() {
                    privacyDialog = null;
                }
            });
            privacyDialog = dialog;
            dialog.show();
        }
    }
}
