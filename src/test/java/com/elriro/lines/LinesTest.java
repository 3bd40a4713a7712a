/*
 * Robolectric tests for the script list on the home screen and for the script editor, checked both
 * through the views and by reading LinesRepository's database directly. The helpers open the home
 * screen with the privacy prompt already marked as handled, force a layout so list rows exist, and
 * open the editor either empty or with an item to change. A new install starts with one sample
 * script, so the tests expect one row before their own saves and two after.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.home.HomeActivity;
import com.elriro.lines.home.HomeRecordFragment;
import com.elriro.lines.lines.LinesEditActivity;
import com.elriro.lines.login.LoginActivity;
import com.whiteshell.lines.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.lines.store.LinesRepository;
import app.lines.store.db.LinesItem;
import app.ui.progress.ConfirmDialog;
import app.util.SpUtil;

public class LinesTest extends AppTest {

    static List<LinesItem> stored() {
        // refresh runs first, then the read is posted to the repository's own handler so it runs
        // after the work already queued there; the one-element array carries the result out of the
        // lambda, and waitFor polls until it is set.
        LinesRepository.getInstance().refresh();
        List<LinesItem>[] all = new List[1];
        LinesRepository.getInstance().handler.post(() -> all[0] = LinesRepository.getInstance().database.linesDao().getAll());
        waitFor(() -> all[0] != null);
        return all[0];
    }

    static HomeRecordFragment records(HomeActivity home) {
        return fragment(home, HomeRecordFragment.class);
    }

    static HomeActivity home() {
        // Storing false for the consent flag keeps the privacy dialog from opening, so dialog()
        // later returns only the dialogs the tests open themselves.
        SpUtil.putBoolean("home_sp", "CONFIRM_PRIVACY_DIALOG", false);
        return start(HomeActivity.class);
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView creates no rows until it is measured and laid out, so a 1080 by 1920 pass
        // is forced before the layout manager is asked for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static LinesEditActivity edit(LinesItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinesEditActivity.class);
        // A null item opens an empty editor, and a non-null one opens the editor to change that
        // script.
        intent.putExtra("extra_lines_key", item);
        return start(LinesEditActivity.class, intent);
    }

    @Test
    public void aNewInstallListsTheSampleOnceAndADeletedSampleStaysDeleted() {
        HomeActivity home = home();
        HomeRecordFragment records = records(home);
        // The only row is the sample, with its tv_last view visible and the empty view hidden.
        waitFor(() -> records.adapter.getItemCount() == 1);
        View first = row(records.rvLines, 0);
        assertEquals("简单使用方法", text(first, R.id.tv_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_last).getVisibility());
        assertEquals(View.GONE, records.layoutEmpty.getVisibility());

        // Manage mode changes the button text, disables recording from a row and shows its delete
        // control, and deleting asks for confirmation first.
        records.tvManager.performClick();
        idle();
        assertEquals("取消", records.tvManager.getText().toString());
        first = row(records.rvLines, 0);
        assertFalse(first.findViewById(R.id.tv_start_record).isEnabled());
        first.findViewById(R.id.v_delete).performClick();
        ((ConfirmDialog) dialog()).confirmView.performClick();
        waitFor(() -> records.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, records.layoutEmpty.getVisibility());
        assertTrue(stored().isEmpty());

        // A fresh refresh still yields an empty list, so a deleted sample is not added again;
        // toggling manage mode again restores the first label.
        LinesRepository.getInstance().refresh();
        waitFor(() -> LinesRepository.getInstance().getLinesLiveData().getValue().isEmpty());
        records.tvManager.performClick();
        idle();
        assertEquals("管理", records.tvManager.getText().toString());
    }

    @Test
    public void theEditorSavesANewScriptAndTheListShowsItNewestFirst() {
        HomeActivity home = home();
        HomeRecordFragment records = records(home);
        waitFor(() -> records.adapter.getItemCount() == 1);
        // Saving an empty editor closes it without adding a row.
        LinesEditActivity editor = edit(null);
        editor.rightView.performClick();
        assertTrue("empty saves nothing", editor.isFinishing());
        editor = edit(null);
        editor.edTitle.setText("开场白");
        editor.edLines.setText("大家好");
        editor.rightView.performClick();
        assertTrue(editor.isFinishing());
        // The new script is listed first with its time as year-month-day hours:minutes, and the
        // older sample row now has tv_last gone.
        waitFor(() -> records.adapter.getItemCount() == 2);
        View first = row(records.rvLines, 0);
        assertEquals("开场白", text(first, R.id.tv_title));
        assertEquals("大家好", text(first, R.id.tv_lines));
        assertTrue(text(first, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.GONE, row(records.rvLines, 1).findViewById(R.id.tv_last).getVisibility());

        // Tapping a row opens the editor with that item; saving changed text updates the same
        // record, so the store still holds two items.
        first.performClick();
        Intent opened = nextStarted(home);
        assertEquals(LinesEditActivity.class.getName(), opened.getComponent().getClassName());
        LinesEditActivity change = start(LinesEditActivity.class, opened);
        assertEquals("开场白", change.edTitle.getText().toString());
        change.edLines.setText("大家好，欢迎");
        change.rightView.performClick();
        waitFor(() -> "大家好，欢迎".equals(records.adapter.records.get(0).content));
        assertEquals(2, stored().size());
    }

    @Test
    public void backWithUnsavedChangesAsksFirstAndLeavesWithoutSaving() {
        // With no changes, back leaves at once; after the title is edited it asks first, and
        // confirming leaves without storing the draft.
        LinesEditActivity editor = edit(null);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        LinesEditActivity changed = edit(null);
        changed.edTitle.setText("草稿");
        changed.onBackPressed();
        assertFalse(changed.isFinishing());
        ConfirmDialog ask = (ConfirmDialog) dialog();
        assertEquals("台词还没有保存，确定离开吗？", ask.contentView.getText().toString());
        ask.confirmView.performClick();
        assertTrue(changed.isFinishing());
        for (LinesItem item : stored()) {
            assertFalse("草稿".equals(item.title));
        }
    }

    @Test
    public void startRecordSavesAndGoesThroughTheRecordGate() {
        // Starting a recording saves the script first, then with no session shows the login toast
        // and opens login; the store reaches two items, the sample plus this one.
        LinesEditActivity editor = edit(null);
        editor.edTitle.setText("口播");
        editor.edLines.setText("今天聊聊提词器");
        click(editor, R.id.tv_start_record);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
        waitFor(() -> stored().size() == 2);
    }
}
