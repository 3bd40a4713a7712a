/*
 * Robolectric tests for the app's first screens and shared UI helpers: the home screen with its
 * privacy consent dialog, the about, web and help pages, toasts and the keyed progress dialog.
 * Each test starts an activity through the AppTest helpers and clicks views directly. It then runs
 * pending main-looper work with idle() and reads the next started intent, the latest toast or the
 * shown dialog. The privacy tests depend on the consent flag kept in shared preferences, so a
 * second start within one test sees what the first start stored.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.elriro.common.utils.web.WebActivity;
import com.elriro.lines.home.HomeActivity;
import com.elriro.lines.lines.LinesEditActivity;
import com.mob.MobSDK;
import com.tencent.ugc.TXUGCRecord;
import com.whiteshell.lines.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginService;
import app.toast.model.IconToastMessage;
import app.toast.view.IconToastViewBinder;
import app.ui.progress.ConfirmDialog;
import app.ui.progress.ProgressDialog;
import app.util.AppRuntime;
import app.util.SpUtil;
import app.util.ToastUtils;

public class HomeTest extends AppTest {

    @Test
    public void startRunsTheAppAndShowsTwoTabsAndThePrivacyDialogUntilAgreed() {
        // Start-up effects are checked before any screen opens: the application class, the global
        // context, the recording instance and a non-null login state value must already exist.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LinesApplication);
        assertNotNull(AppRuntime.getContext());
        assertNotNull(TXUGCRecord.instance);
        assertNotNull(LoginService.getInstance().getLoginState().getValue());
        HomeActivity home = start(HomeActivity.class);
        assertEquals(2, home.tabHome.getTabCount());
        assertEquals("台词", home.tabHome.getTabAt(0).getText().toString());
        assertEquals("我的", home.tabHome.getTabAt(1).getText().toString());
        // The consent dialog opens by itself on the first start; dialog() returns the latest shown
        // dialog, which is cast because this screen shows a ConfirmDialog.
        ConfirmDialog dialog = (ConfirmDialog) dialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", dialog.titleView.getText().toString());
        assertTrue(dialog.contentView.getText().toString().contains("《服务协议》和《隐私政策》、《第三方服务和隐私协议》"));
        // A back press must leave the dialog open, so consent can only be given or refused with
        // its buttons.
        dialog.onBackPressed();
        assertTrue("only a button closes it", dialog.isShowing());
        dialog.confirmView.performClick();
        // idle() runs the click's posted main-thread work before the dismissal and the MobSDK
        // grant result are read.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, MobSDK.policyGrantResult);

        // Agreeing stores the choice, so the next start creates no dialog and the field stays
        // null.
        HomeActivity again = start(HomeActivity.class);
        assertNull(again.privacyDialog);
    }

    @Test
    public void cancellingThePrivacyDialogClosesTheScreenAndItComesBack() {
        HomeActivity home = start(HomeActivity.class);
        ((ConfirmDialog) dialog()).cancelView.performClick();
        // Refusing finishes the screen and leaves the grant result unset.
        idle();
        assertTrue(home.isFinishing());
        assertNull(MobSDK.policyGrantResult);
        // The default passed here is also true, so this passes whether the flag was stored as true
        // or never written; either way the next start asks again.
        assertTrue(SpUtil.getBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", true));
        HomeActivity again = start(HomeActivity.class);
        assertNotNull(again.privacyDialog);
    }

    @Test
    public void plusOpensTheEditor() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.iv_add).performClick();
        idle();
        // nextStarted reads the intent the activity launched last, and only its target class is
        // compared.
        assertEquals(LinesEditActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aboutOpensItsPagesInTheAppAndTheThirdPartyLinkOutside() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.title_text_view));
        about.findViewById(R.id.layout_agreement).performClick();
        idle();
        // The agreement row opens the in-app web page and passes the page address as the intent
        // data.
        Intent web = nextStarted(about);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/app/mobile/user-agreement.html", web.getDataString());

        about.findViewById(R.id.layout_third_party_policy).performClick();
        idle();
        // When no app can view the third-party link, no intent is started and an error toast is
        // shown instead.
        assertNull(nextStarted(about));
        assertEquals("链接错误或无浏览器", toast());

        // Registering a resolver for this exact VIEW intent lets the same click succeed, and the
        // started intent is then a chooser, so only its action is compared.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mob.com/about/policy/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(view, browser);
        about.findViewById(R.id.layout_third_party_policy).performClick();
        idle();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(about).getAction());
    }

    @Test
    public void webPageTakesItsTitleGoesBackInThePageFirstAndCloses() {
        // createIntent carries the page address; the shadow WebView records the URL it was asked
        // to load, which the test reads back.
        WebActivity web = start(WebActivity.class, WebActivity.companion.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("https://www.app.example/a.html")));
        WebView view = web.fragment.webView;
        assertEquals("https://www.app.example/a.html", shadowOf(view).getLastLoadedUrl());
        // Calling the chrome client's title callback directly does what a loaded page would do,
        // and the title bar must copy that title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "服务协议");
        assertEquals("服务协议", web.titleTextView.getText().toString());
        // With two history entries, the first back press goes back inside the page (one goBack
        // call) and keeps the activity, and the second finishes it.
        shadowOf(view).pushEntryToHistory("https://www.app.example/a.html");
        shadowOf(view).pushEntryToHistory("https://www.app.example/b.html");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // A fresh page shows a right-hand close text, and clicking it finishes the activity.
        WebActivity other = start(WebActivity.class, WebActivity.companion.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("https://www.app.example/a.html")));
        assertEquals("关闭", text(other.getWindow().getDecorView(), R.id.right_text));
        other.findViewById(R.id.right_text).performClick();
        idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void helpShowsTheWechatNumberAndCopiesIt() {
        HelpActivity help = start(HelpActivity.class);
        assertEquals("客服微信：lines_kefu", text(help.getWindow().getDecorView(), R.id.tv_wechat));
        // The copy button puts only the account id, without the label text, on the clipboard and
        // confirms with a toast.
        help.findViewById(R.id.tv_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lines_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制", toast());
    }

    @Test
    public void toastsUseTheirLayoutsANewerOneReplacesTheOlderAndEmptyShowsNone() {
        // An empty message shows no toast, so toast() stays null and only the two later calls are
        // counted.
        ToastUtils.show("");
        assertNull(toast());
        ToastUtils.show("第一条");
        assertEquals("第一条", toast());
        // The error variant inflates a layout that has an icon view; toast() reads the text of the
        // newest toast.
        ToastUtils.showError("出错了");
        assertEquals("出错了", toast());
        assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon));
        assertEquals(2, ShadowToast.shownToastCount());
        // IconToastMessage equality includes its second constructor argument, so the same text
        // with a different number is a different message.
        assertFalse(new IconToastMessage("a", 1).equals(new IconToastMessage("a", 2)));
        assertNotNull(ToastUtils.getStyle(IconToastViewBinder.class));
    }

    @Test
    public void progressDialogIsShownOnceUnderItsKeyAndDismissedByIt() {
        FragmentActivity activity = start(AboutActivity.class);
        // The dialog fragment is found by a tag made of a fixed prefix and the key; exactly one
        // ProgressDialog is added.
        ProgressDialog.showProgress("k", activity, "处理中……", false, false, null);
        idle();
        ProgressDialog shown = (ProgressDialog) activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment:k");
        assertEquals("处理中……", text(shown.getView(), R.id.text_content));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProgressDialog).count());
        // Dismissing under another key leaves this dialog in place, and only its own key removes
        // it.
        ProgressDialog.dismissByTag("other", activity);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment:k"));
        ProgressDialog.dismissByTag("k", activity);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment:k"));
    }
}
