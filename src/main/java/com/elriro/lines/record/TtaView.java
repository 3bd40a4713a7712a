/*
 * Sits over the camera preview and turns touches into recorder commands: a single tap sets the
 * focus point, and a pinch sets the zoom. The touch listener sends each event to a tap detector, a
 * pinch detector, or both. The view's fields hold state across gestures: the maximum zoom, read
 * again on each first touch, and a zoom fraction that the pinch callbacks update.
 */
package com.elriro.lines.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppRuntime;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXUGCRecord;

public class TtaView extends View {

    public GestureDetector        gestureDetector;
    public ScaleGestureDetector   scaleGestureDetector;
    /**
     * Zero means the camera cannot zoom, and onScale then does nothing.
     */
    public int                    maxZoom;
    /**
     * The scale factor seen at the previous onScale call, reset when each pinch begins.
     */
    public float                  lastScale;
    /**
     * Fraction of maxZoom, kept between 0 and 1 and carried across pinches, so a new pinch
     * continues from the current zoom.
     */
    public float                  zoomLevel;

    public TtaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TtaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGestures();
    }

    public final void setupGestures() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always true, so the view keeps getting the move and up events of every gesture
                // it starts.
                boolean retVal = true;
                int pointerCount = event.getPointerCount();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    maxZoom = TXUGCRecord.getInstance(AppRuntime.getContext()).getMaxZoom();
                }
                // Two or more pointers go to the scale detector, and to the tap detector too, where
                // the second pointer cancels the tap; one pointer goes only to the tap detector. So
                // a pinch never triggers focus.
                if (pointerCount >= 2) {
                    // 2指支持拉近拉远
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                } else if (pointerCount == 1) {
                    // 1指聚焦
                    gestureDetector.onTouchEvent(event);
                }
                return retVal;
            }
        });

        // 点击聚焦接口
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The coordinates are pixels local to this view.
                TXUGCRecord.getInstance(AppRuntime.getContext()).setFocusPosition(e.getX(), e.getY());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        // 双指缩放接口
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (maxZoom == 0) {
                    TXCLog.i("TtaView", "camera not support zoom");
                    return false;
                }

                // Because onScale returns false, the detector keeps measuring from the start of
                // the pinch, so this difference is the step since the last call. For example,
                // factors 1.0, 1.2 and 1.5 add 0.2 and then 0.3.
                float val = detector.getScaleFactor() - lastScale;
                zoomLevel += val;
                lastScale = detector.getScaleFactor();
                // Clamp to 0..1, so zooming past either end is lost rather than stored.
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                }
                if (zoomLevel > 1) {
                    zoomLevel = 1;
                }
                // For example, a level of 0.5 with a maxZoom of 10 sends zoom 5.
                int zoom = Math.round(zoomLevel * maxZoom);
                TXUGCRecord.getInstance(AppRuntime.getContext()).setZoom(zoom);
                return false;
            }

            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                // Sets the baseline that the first onScale call subtracts. Returning true lets the
                // pinch go on to onScale.
                lastScale = detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });
    }
}
