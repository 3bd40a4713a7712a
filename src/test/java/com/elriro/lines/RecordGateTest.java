/*
 * Checks the gates in front of the recorder: login, then paid membership, then the runtime
 * permissions listed in RecordActivity.REQUIRED_PERMISSIONS. Tests press the record button either
 * on the first row of the home list or in LinesEditActivity opened on the shared script. They read
 * the outcome from toasts, shown dialogs and the next started intent. Permission grants are staged
 * in two places: in the Robolectric application shadow, which later permission checks read, and in
 * the result array passed to onRequestPermissionsResult.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.elriro.lines.home.HomeActivity;
import com.elriro.lines.home.HomeRecordFragment;
import com.elriro.lines.lines.LinesEditActivity;
import com.elriro.lines.login.LoginActivity;
import com.elriro.lines.recharge.RechargeActivity;
import com.elriro.lines.record.RecordActivity;
import com.whiteshell.lines.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.lines.store.db.LinesItem;
import app.permission.request.LegacyPermissionRequest;
import app.ui.progress.ConfirmDialog;

public class RecordGateTest extends AppTest {
    /**
     * Phone number used for every login here; the server's accounts are keyed by the same number.
     */
    static final String ME = "13812345678";

    /**
     * Opens the script editor on the shared script() item, so the record button acts on known
     * content.
     */
    static LinesEditActivity editor() {
        return LinesTest.edit(script());
    }

    /**
     * Grants every recorder permission at application level, so any permission check made
     * afterwards sees them as held.
     */
    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RecordActivity.REQUIRED_PERMISSIONS);
    }

    @Test
    public void theRecordButtonOfAScriptAsksForLoginThenForVip() throws Exception {
        HomeActivity home = LinesTest.home();
        HomeRecordFragment records = LinesTest.records(home);
        waitFor(() -> records.adapter.getItemCount() == 1);
        // The same button has three outcomes depending on state; while logged out, it goes to
        // login.
        LinesTest.row(records.rvLines, 0).findViewById(R.id.tv_start_record).performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        login(ME);
        LinesTest.row(records.rvLines, 0).findViewById(R.id.tv_start_record).performClick();
        // Logged in but with no paid time, the gate opens recharge instead of the recorder, and
        // the list screen stays open.
        assertEquals("VIP已过期，请先购买", toast());
        assertEquals(RechargeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void missingPermissionsAreExplainedThenAskedAndAllGrantedOpensTheRecorder() throws Exception {
        loginPaid(ME, 30);
        LinesEditActivity editor = editor();
        click(editor, R.id.tv_start_record);
        // An explanation dialog comes before the system prompt; the request is made only after its
        // confirm button is clicked.
        ConfirmDialog explain = (ConfirmDialog) dialog();
        assertEquals("拍摄需要存储、相机和麦克风权限，请在接下来的提示中允许", explain.contentView.getText().toString());
        explain.confirmView.performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // All four permissions are requested together in one request.
        assertEquals(4, asked.requestedPermissions.length);
        // The grant is applied in the shadow as well as in the result array, so held-permission
        // checks agree with the callback.
        grantAll();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();
        Intent record = nextStarted(editor);
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder receives the script as a Serializable LinesItem under lines_key.
        assertEquals("今天聊聊提词器", ((LinesItem) record.getSerializableExtra("lines_key")).content);
        assertTrue("the editor is not kept", editor.isFinishing());
    }

    @Test
    public void refusedPermissionsAreNamedInAToast() throws Exception {
        loginPaid(ME, 30);
        LinesEditActivity editor = editor();
        click(editor, R.id.tv_start_record);
        ((ConfirmDialog) dialog()).confirmView.performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        // Every permission is denied, so the toast names all three kinds.
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("存储、拍照、录音权限被拒绝，无法拍摄", toast());
        // Drains every intent started so far and checks that none opens RecordActivity after a
        // denial.
        for (Intent next = nextStarted(editor); next != null; next = nextStarted(editor)) {
            assertTrue(next.getComponent() == null || !RecordActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertFalse(editor.isFinishing());
    }

    @Test
    public void withEveryPermissionTheRecorderOpensAtOnceAndTheListKeepsItsScreen() throws Exception {
        // Granting before the screen opens lets the gate skip both the explanation dialog and the
        // request.
        grantAll();
        loginPaid(ME, 30);
        HomeActivity home = LinesTest.home();
        HomeRecordFragment records = LinesTest.records(home);
        waitFor(() -> records.adapter.getItemCount() == 1);
        LinesTest.row(records.rvLines, 0).findViewById(R.id.tv_start_record).performClick();
        idle();
        // No permission request is made when every permission is already held.
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals(RecordActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(home.isFinishing());

        int[] grantedCalls = {0};
        // The granted callback has run by the time start() returns, with no looper idling, so the
        // counter is checked straight after.
        new LegacyPermissionRequest(home, RecordActivity.REQUIRED_PERMISSIONS).setGranted(list -> grantedCalls[0]++).start();
        assertEquals("below Android 6 the held permissions are granted once", 1, grantedCalls[0]);
    }
}
