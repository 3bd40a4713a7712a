/*
 * A singleton over the recorder SDK's shared instance. initialize must run first: it stores the
 * config and beauty parameters, fetches the SDK object every other method uses, and attaches the
 * listener. Preview, recording and release calls then go straight to that object. The class keeps
 * the torch state itself and pushes all four beauty values again whenever one of them changes. The
 * beauty setters edit the BeautyParams object passed to initialize.
 */
package app.record;

import android.graphics.Bitmap;

import com.elriro.lines.record.BeautyParams;
import com.elriro.lines.record.filter.FilterData;
import com.elriro.lines.record.filter.FilterPersonData;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

import app.util.AppRuntime;

/**
 * The recording screen's access to the recorder SDK.
 */
public class VideoRecorder {
    public static final VideoRecorder INSTANCE = new VideoRecorder();
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;

    public interface RecordListener {
        void onRecordStart();

        void onRecordComplete(TXRecordCommon.TXRecordResult result);

        void onRecordProgress(long milliSecond);
    }

    /**
     * Set by initialize, which must precede every other method that uses it.
     */
    public TXUGCRecord record;
    public RecordConfig config;
    public BeautyParams beautyParams;
    /**
     * Tracked here because the SDK reports only whether a toggle succeeded. It is reset in
     * stopPreviewAndPause, switchCamera and releaseRecord.
     */
    public boolean torchOn = false;

    public void initialize(RecordConfig config, BeautyParams beautyParams, FilterPersonData filterData, RecordListener listener) {
        this.config = config;
        this.beautyParams = beautyParams;
        record = TXUGCRecord.getInstance(AppRuntime.getContext());
        record.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordProgress(long milliSecond) {
                listener.onRecordProgress(milliSecond);
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                listener.onRecordComplete(result);
            }
        });
        // Pushes the initial beauty values and the chosen filter to the SDK before any preview
        // starts.
        applyBeauty();
        applyFilter(filterData.currentFilter());
    }

    public void startPreview(TXCloudVideoView view) {
        // Rotation is set before the preview starts, so the first frames use it. config.isFront
        // picks the camera.
        record.setRenderRotation(config.renderRotation);
        record.startCameraPreview(config.isFront, view);
    }

    public void stopPreview() {
        record.stopCameraPreview();
    }

    /**
     * Pauses any running take before stopping the camera, and clears the torch flag.
     */
    public void stopPreviewAndPause() {
        record.pauseRecord();
        record.stopCameraPreview();
        torchOn = false;
    }

    public void setConfig(RecordConfig config) {
        this.config = config;
        record.setRenderRotation(config.renderRotation);
    }

    /**
     * Records into a new video and cover file under the app's files.
     */
    public int startRecord() {
        // Files go under filesDir/record, which is created if missing. Both names share one
        // millisecond stamp, as in video_<ms>.mp4 and cover_<ms>.jpg, so the video and its cover
        // pair up.
        File dir = new File(AppRuntime.getContext().getFilesDir(), "record");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        String videoPath = new File(dir, "video_" + now + ".mp4").getAbsolutePath();
        String coverPath = new File(dir, "cover_" + now + ".jpg").getAbsolutePath();
        // Every non-zero SDK code maps to RESULT_ERROR, so the specific code is not passed on.
        return record.startRecord(videoPath, coverPath) == 0 ? RESULT_OK : RESULT_ERROR;
    }

    public void pauseRecord() {
        record.pauseRecord();
    }

    public void resumeRecord() {
        record.resumeRecord();
    }

    public void stopRecord() {
        record.stopRecord();
    }

    /**
     * Stops the preview, drops the listener and releases the SDK object, and clears the torch
     * flag.
     */
    public void releaseRecord() {
        record.stopCameraPreview();
        record.setVideoRecordListener(null);
        record.release();
        torchOn = false;
    }

    public void switchCamera(boolean isFront) {
        record.switchCamera(isFront);
        torchOn = false;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void toggleTorch(boolean on) {
        // torchOn changes only when the SDK reports success, so a failed toggle keeps the old
        // state.
        if (record.toggleTorch(on)) {
            torchOn = on;
        }
    }

    public void setWhitenessLevel(int level) {
        beautyParams.mWhiteLevel = level;
        applyBeauty();
    }

    public void setBeautyStyleAndLevel(int style, int level) {
        beautyParams.mBeautyStyle = style;
        // The level goes through setBeautyLevel and is read back with getBeautyLevel in
        // applyBeauty, so whatever that pair stores is what reaches the SDK.
        beautyParams.setBeautyLevel(level);
        applyBeauty();
    }

    public void setRuddyLevel(int level) {
        beautyParams.mRuddyLevel = level;
        applyBeauty();
    }

    /**
     * Always sends all four values together, so changing one setting applies the others again
     * unchanged.
     */
    public void applyBeauty() {
        record.setBeautyDepth(beautyParams.mBeautyStyle, beautyParams.getBeautyLevel(), beautyParams.mWhiteLevel, beautyParams.mRuddyLevel);
    }

    /**
     * The filter's look-up bitmap at its level (0 to 10); the "none" entry has no bitmap.
     */
    public void applyFilter(FilterData data) {
        Bitmap bitmap = data.getFilterItem().loadLutBitmap();
        record.setFilter(bitmap);
        // Level 0 to 10 maps to a ratio of 0.0 to 1.0. The default level of 5 gives 0.5.
        record.setSpecialRatio(data.level / 10f);
    }
}
