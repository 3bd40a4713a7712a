package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.elriro.lines.home.HomeActivity;
import com.elriro.lines.lines.LinesEditActivity;
import com.mob.MobSDK;
import com.whiteshell.lines.R;

import org.junit.Test;

import app.ui.progress.ConfirmDialog;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTwoTabsAndThePrivacyDialogUntilAgreed() {
        HomeActivity home = start(HomeActivity.class);
        assertEquals(2, home.tabHome.getTabCount());
        assertEquals("台词", home.tabHome.getTabAt(0).getText().toString());
        assertEquals("我的", home.tabHome.getTabAt(1).getText().toString());
        ConfirmDialog dialog = (ConfirmDialog) dialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", dialog.titleView.getText().toString());
        assertTrue(dialog.contentView.getText().toString().contains("《第三方服务和隐私协议》"));
        dialog.confirmView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, MobSDK.policyGrantResult);

        HomeActivity again = start(HomeActivity.class);
        assertNull(again.privacyDialog);
    }
}
