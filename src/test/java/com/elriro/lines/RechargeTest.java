/*
 * Drives the recharge screen through the activity helpers inherited from AppTest. It starts
 * RechargeActivity, waits for the package list the shared server returns, and checks how each
 * package card is drawn and selected. The second test walks the pay button from logged out to
 * logged in, then reads the created order from the activity's view model and from the server's
 * order list. The last test covers the contact and member-agreement links and a package lookup out
 * of range.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.elriro.lines.login.LoginActivity;
import com.elriro.lines.recharge.RechargeActivity;
import com.whiteshell.lines.R;

import org.junit.Test;

public class RechargeTest extends AppTest {

    @Test
    public void showsTheServersPackagesWithTheFirstSelectedAndSelectsOneAtATime() {
        RechargeActivity recharge = start(RechargeActivity.class);
        // Cards fill in asynchronously, so the test waits for the third one; the fourth staying
        // GONE means the list holds exactly three packages.
        waitFor(() -> recharge.rechargeItemView3.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recharge.rechargeItemView4.getVisibility());
        assertEquals("月卡", recharge.rechargeItemView1.tvDuration.getText().toString());
        assertEquals("18.0", recharge.rechargeItemView1.tvPrice.getText().toString());
        assertEquals("30天会员", recharge.rechargeItemView1.tvAverage.getText().toString());
        assertEquals(View.VISIBLE, recharge.rechargeItemView1.layoutOriginalPrice.getVisibility());
        // The original price is crossed out by a paint flag rather than by its text, so the flag
        // bit is what is checked.
        assertTrue((recharge.rechargeItemView1.tvOriginalPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, recharge.rechargeItemView1.vDiscounts.getVisibility());
        assertEquals(View.VISIBLE, recharge.rechargeItemView2.vDiscounts.getVisibility());
        assertEquals(View.GONE, recharge.rechargeItemView3.layoutOriginalPrice.getVisibility());
        // Before any click, the first card is the selected one.
        assertTrue(recharge.rechargeItemView1.layoutContent.isSelected());

        recharge.rechargeItemView2.performClick();
        // selectedIndex is zero-based, so the second card gives 1, and selecting it clears the
        // first card's selected state.
        assertEquals(1, recharge.selectedIndex);
        assertTrue(recharge.rechargeItemView2.layoutContent.isSelected());
        assertFalse(recharge.rechargeItemView1.layoutContent.isSelected());
    }

    @Test
    public void wechatPayAsksForLoginThenCreatesAnUnpaidOrderForTheSelectedPackage() throws Exception {
        RechargeActivity loggedOut = start(RechargeActivity.class);
        click(loggedOut, R.id.layout_recharge_weixin);
        assertEquals("请先登录", toast());
        // While logged out, the pay button toasts and opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        login("13812345678");
        RechargeActivity recharge = start(RechargeActivity.class);
        waitFor(() -> recharge.rechargeItemView2.getVisibility() == View.VISIBLE);
        recharge.rechargeItemView2.performClick();
        click(recharge, R.id.layout_recharge_weixin);
        // The order arrives through the view model's LiveData after the server replies, so the
        // test polls until it is set.
        waitFor(() -> recharge.viewModel.getOrderData().getValue() != null);
        assertEquals("季卡", recharge.viewModel.getOrderData().getValue().title);
        assertEquals(1, server.orders.size());
        // Creating the order does not extend membership: the account's expiry is still in the
        // past.
        assertTrue("billing answers unpaid", server.accounts.get("13812345678").expireTime < System.currentTimeMillis());
    }

    @Test
    public void copiesTheContactNumberAndOpensTheMemberAgreementOutside() {
        RechargeActivity recharge = start(RechargeActivity.class);
        assertEquals("联系客服：lines_kefu", recharge.contactService.getText().toString());
        click(recharge, R.id.tv_contact_service);
        ClipboardManager clipboard = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the id after the label's prefix goes to the clipboard, not the whole label text.
        assertEquals("lines_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制", toast());
        recharge.memberService.performClick();
        // No activity here handles the agreement link, so nothing is started and an error toast is
        // shown instead.
        assertNull(nextStarted(recharge));
        assertEquals("链接错误或无浏览器", toast());
        // Index 9 is beyond the three packages, so the lookup returns null rather than throwing.
        assertNull(recharge.viewModel.getPackageItem(9));
    }
}
