/*
 * Stand-in for the Tencent LiteAV recorder (com.tencent.ugc), which is not served here; there is
 * no camera or encoder behind it. It keeps the preview, camera side, torch, zoom, focus, beauty
 * and filter values as they are set. While recording it reports the elapsed milliseconds (paused
 * time left out) to its listener on the main thread, and on stop it writes a placeholder video
 * file and cover image at the paths it was given and reports them.
 */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the real recorder, which encodes camera frames into a playable video; here the
 * file written at the video path on stop holds only a UTF-8 text line with the duration, so
 * anything that decodes or plays it will fail.
 */
public class TXUGCRecord {
    public static final long PROGRESS_INTERVAL_MS = 200;
    public static TXUGCRecord instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TXRecordCommon.ITXVideoRecordListener listener;
    public TXCloudVideoView previewView;
    public boolean front = true;
    public int renderRotation;
    public boolean torchOn;
    public int zoom;
    public float focusX;
    public float focusY;
    public int beautyStyle;
    public int beautyLevel;
    public int whitenessLevel;
    public int ruddyLevel;
    public Bitmap filter;
    public float specialRatio;
    public String videoPath;
    public String coverPath;
    public boolean recording;
    public boolean paused;
    public long recordedMs;
    public long resumedAt;

    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (recording && !paused) {
                if (listener != null) {
                    listener.onRecordProgress(elapsed());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public TXUGCRecord(Context context) {
        this.context = context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context.getApplicationContext());
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(boolean front, TXCloudVideoView view) {
        this.front = front;
        this.previewView = view;
    }

    public void stopCameraPreview() {
        previewView = null;
        torchOn = false;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void switchCamera(boolean front) {
        this.front = front;
        torchOn = false;
    }

    /**
     * Only the back camera has a torch, and only while previewing.
     */
    public boolean toggleTorch(boolean on) {
        if (previewView == null || front) {
            return false;
        }
        torchOn = on;
        return true;
    }

    public int getMaxZoom() {
        return 10;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(zoom, getMaxZoom()));
    }

    public void setFocusPosition(float x, float y) {
        focusX = x;
        focusY = y;
    }

    public void setBeautyDepth(int style, int beautyLevel, int whitenessLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    /**
     * 0 when recording starts; -1 without a preview or while already recording.
     */
    public int startRecord(String videoPath, String coverPath) {
        if (previewView == null || recording) {
            return -1;
        }
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        recording = true;
        paused = false;
        recordedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
        return 0;
    }

    public long elapsed() {
        return paused ? recordedMs : recordedMs + SystemClock.elapsedRealtime() - resumedAt;
    }

    public void pauseRecord() {
        if (recording && !paused) {
            recordedMs = elapsed();
            paused = true;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resumeRecord() {
        if (recording && paused) {
            paused = false;
            resumedAt = SystemClock.elapsedRealtime();
            handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
        }
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        long duration = elapsed();
        recording = false;
        handler.removeCallbacks(progressTask);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        try {
            write(videoPath, "placeholder video, " + duration + " ms");
            write(coverPath, "placeholder cover");
            result.retCode = 0;
            result.descMsg = "ok";
            result.videoPath = videoPath;
            result.coverPath = coverPath;
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onRecordComplete(result);
            }
        });
    }

    public void write(String path, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public void release() {
        if (recording) {
            recording = false;
            handler.removeCallbacks(progressTask);
        }
        previewView = null;
        torchOn = false;
    }
}
