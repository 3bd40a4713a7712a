/*
 * Exercises RecordActivity against the static TXUGCRecord.instance, whose public fields show what
 * the activity told the recording library. recorder() starts the activity with the shared script,
 * and advance() moves the main looper's clock so countdowns, blinking and delays run without real
 * waiting. The first test follows a whole take: countdown, timer, rotation, the exit prompt,
 * stopping, and handing file paths to RecordPreviewActivity. The other tests cover the camera
 * controls and the beauty, lines and filter panels, checking both the library fields and the
 * activity's own view state.
 */
package com.elriro.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.record.RecordActivity;
import com.elriro.lines.record.RecordPreviewActivity;
import com.tencent.ugc.TXUGCRecord;
import com.whiteshell.lines.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.lines.store.db.LinesItem;
import app.ui.progress.ConfirmDialog;
import app.ui.progress.ProgressDialog;

public class RecordTest extends AppTest {

    static RecordActivity recorder() {
        // The recorder reads its script from the lines_key extra, so the intent is built by hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class);
        intent.putExtra("lines_key", script());
        return start(RecordActivity.class, intent);
    }

    static void advance(long ms) {
        // Moves the paused main looper's clock forward by ms and runs each task that falls due in
        // that span, which is how delayed posts such as the countdown are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordsAfterTheCountdownAndOpensThePreviewWithTheVideo() {
        RecordActivity activity = recorder();
        TXUGCRecord sdk = TXUGCRecord.instance;
        // The library previews into the activity's own video view; reference identity is checked.
        assertTrue(sdk.previewView == activity.videoView);
        assertEquals("今天聊聊提词器", activity.linesView.marqueeTextView.textView.getText().toString());

        click(activity, R.id.v_record);
        assertEquals(View.VISIBLE, activity.ivCountDown.getVisibility());
        // The record button stays disabled for the whole countdown.
        assertFalse(activity.recordView.isEnabled());
        // 4000 ms covers the countdown; after it, recording has begun and the button is enabled
        // again so it can stop the take.
        advance(4000);
        assertTrue(activity.isRecording);
        assertTrue(activity.recordView.isEnabled());
        assertEquals(View.VISIBLE, activity.layoutRecordTime.getVisibility());
        int dot = activity.vRedPoint.getVisibility();
        advance(800);
        // The red dot blinks: within 800 ms its visibility has flipped.
        assertTrue(activity.vRedPoint.getVisibility() != dot);
        advance(1500);
        // Recording began by the 4000 ms mark and 2300 ms more have passed, so the timer shows two
        // whole seconds.
        assertEquals("00:02", activity.txRecordTime.getText().toString());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A rotation during a take goes through onConfigurationChanged and must leave the library
        // unpaused.
        activity.onConfigurationChanged(landscape);
        advance(500);
        assertFalse("the take goes on after a rotation", sdk.paused);

        activity.onBackPressed();
        ConfirmDialog ask = (ConfirmDialog) dialog();
        assertEquals("正在拍摄，确定退出吗？", ask.contentView.getText().toString());
        // Back during a take asks for confirmation first; cancelling leaves both the take and the
        // activity running.
        ask.cancelView.performClick();
        assertFalse(activity.isFinishing());

        idle();
        // A second tap on the record button stops the take and shows the progress dialog tagged
        // for stopping.
        activity.findViewById(R.id.v_record).performClick();
        // Fragment transactions commit asynchronously, so they are run now, before the tag lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment:STOP_RECORD_TAG"));
        idle();
        Intent preview = nextStarted(activity);
        assertEquals(RecordPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Both the video and its cover exist as files by the time the preview is started, and by
        // then the recorder is finishing.
        assertTrue(new File(preview.getStringExtra("video_path")).isFile());
        assertTrue(new File(preview.getStringExtra("coverpath")).isFile());
        assertTrue(activity.isFinishing());

        RecordPreviewActivity shown = start(RecordPreviewActivity.class, preview);
        // The preview's info line holds both the video path and the 00:02 length.
        String info = text(shown.getWindow().getDecorView(), R.id.tv_video_info);
        assertTrue(info.contains(preview.getStringExtra("video_path")) && info.contains("00:02"));
        shown.vBack.performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void switchesCameraTogglesTheTorchOnTheBackCameraAndRotates() {
        RecordActivity activity = recorder();
        TXUGCRecord sdk = TXUGCRecord.instance;
        // The torch control is INVISIBLE, not GONE, on the front camera, so its space stays in the
        // layout.
        assertEquals(View.INVISIBLE, activity.torchView.getVisibility());
        click(activity, R.id.v_switch_camera);
        assertFalse(sdk.front);
        assertEquals(View.VISIBLE, activity.torchView.getVisibility());
        // 400 ms passes between clicks, the same span that ViewUtils.disableTemporarily holds a
        // view disabled in UtilTest.
        advance(400);
        click(activity, R.id.v_torch_switch);
        assertTrue(sdk.torchOn);
        advance(400);
        click(activity, R.id.v_torch_switch);
        assertFalse(sdk.torchOn);

        View tta = activity.findViewById(R.id.tta_view);
        long now = android.os.SystemClock.uptimeMillis();
        // A tap at (40, 60) on the touch view reaches the library as the focus point, in the same
        // view coordinates.
        tta.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 40, 60, 0));
        tta.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 40, 60, 0));
        assertEquals(40f, sdk.focusX, 0.1f);
        assertEquals(60f, sdk.focusY, 0.1f);

        click(activity, R.id.v_rotate_screen);
        // The rotate button only requests landscape; the layout and library changes wait for the
        // configuration change delivered next.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        // In landscape the library's render rotation is 270 degrees, and the lines view is pinned
        // to the parent's left edge.
        assertEquals(270, sdk.renderRotation);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.linesView.marqueeTextView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertTrue(sdk.previewView == activity.videoView);
    }

    @Test
    public void beautyLinesAndFilterPanelsReachTheRecorderAndTheLines() {
        RecordActivity activity = recorder();
        TXUGCRecord sdk = TXUGCRecord.instance;
        // All three panels live in one OptionsSettingView; the recordoptions radio group picks
        // which one shows.
        com.elriro.lines.record.OptionsSettingView panels = activity.optionsSettingView;

        activity.recordoptions.check(R.id.option_beauty);
        assertTrue(panels.isPanelShown(com.elriro.lines.record.OptionsSettingView.Panel.BEAUTY));
        panels.mBlurNature.performClick();
        assertEquals(1, sdk.beautyStyle);
        panels.mSbBlur.setProgress(7);
        // The blur bar writes its level both to the library and to the nature level kept in
        // beautyParams.
        assertEquals(7, sdk.beautyLevel);
        assertEquals(7, activity.beautyParams.mBeautyLevelNature);
        panels.mBlurSmooth.performClick();
        // Switching to the smooth style reloads the bar from that style's own stored level, 4
        // here, instead of keeping the 7 set for nature.
        assertEquals(4, panels.mSbBlur.getProgress());
        panels.mSbWhite.setProgress(2);
        panels.mSbRuddy.setProgress(6);
        assertEquals(2, sdk.whitenessLevel);
        assertEquals(6, sdk.ruddyLevel);

        // Tapping the panel area hides it and clears the radio group; -1 is RadioGroup's id for no
        // selection.
        panels.performClick();
        idle();
        assertEquals(View.GONE, panels.getVisibility());
        assertEquals(-1, activity.recordoptions.getCheckedRadioButtonId());

        activity.linesView.marqueeTextView.textView.performClick();
        assertTrue(panels.isPanelShown(com.elriro.lines.record.OptionsSettingView.Panel.LINES));
        int width = activity.linesView.viewWidth;
        panels.mSbLinesWidth.setProgress(20);
        // A lower width progress narrows the lines view, and the marquee's layout width follows
        // it.
        assertTrue(activity.linesView.viewWidth < width);
        assertEquals(activity.linesView.viewWidth, activity.linesView.marqueeTextView.getLayoutParams().width);
        int textSize = activity.linesView.viewTextSize;
        panels.mSbTextSize.setProgress(90);
        assertTrue(activity.linesView.viewTextSize > textSize);
        panels.mSbLinesSpeed.setProgress(100);
        // Speed is applied on release; setProgress alone does not end a drag, so
        // onStopTrackingTouch is called by hand, and at 100 the speed reaches maxSpeed.
        panels.mSbLinesSpeed.seekChangeListener.onStopTrackingTouch(panels.mSbLinesSpeed);
        assertEquals(activity.linesView.maxSpeed, activity.linesView.marqueeTextView.marqueeSpeed);
        com.elriro.lines.record.SettingView marquee = activity.linesView.marqueeTextView;
        // 400 copies of a two-character line make the text far taller than the 200 px view, so
        // there is room to scroll.
        marquee.setText(new String(new char[400]).replace("\0", "台词\n"));
        // Measure and layout are forced so the marquee has a size without a real window pass.
        marquee.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        marquee.layout(0, 0, 300, 200);
        activity.linesView.startMarquee();
        advance(300);
        activity.linesView.stopMarquee();
        int scrolled = marquee.getScrollY();
        // Each tick moves by exactly marqueeSpeed pixels: after 300 ms at least two ticks have
        // run, and the offset is a whole multiple of the step.
        assertTrue(scrolled >= 2 * marquee.marqueeSpeed && scrolled % marquee.marqueeSpeed == 0);
        advance(300);
        // Once stopped, the offset holds through another 300 ms.
        assertEquals(scrolled, marquee.getScrollY());
        activity.linesView.marqueeTextView.textView.performClick();
        assertEquals(View.GONE, panels.getVisibility());

        activity.recordoptions.check(R.id.option_filter);
        RecyclerView filters = panels.mRvFilters;
        assertEquals(20, filters.getAdapter().getItemCount());
        View item = LinesTest.row(filters, 1);
        // Selecting row 1 records 20202 as the current id and hands a filter to the library.
        item.performClick();
        assertEquals(20202, activity.filterPersonData.currentId);
        assertNotNull(sdk.filter);
        // The default strength is 0.5, and the bar maps progress to tenths, so 8 gives 0.8.
        assertEquals(0.5f, sdk.specialRatio, 0.001f);
        panels.mSbFilter.setProgress(8);
        assertEquals(0.8f, sdk.specialRatio, 0.001f);
        // The selected color appears after the row is rebound, so the looper is idled before the
        // row is read again.
        idle();
        assertEquals(activity.getResources().getColor(R.color.filter_item_text_color_select),
                ((android.widget.TextView) LinesTest.row(filters, 1).findViewById(R.id.tv_filter)).getCurrentTextColor());
    }
}
