/*
 * Turns raw rotation angles from the orientation sensor into one of four activity screen
 * orientations and reports a mismatch with the activity's requested orientation to a listener.
 * Nothing here calls setRequestedOrientation, so the callback repeats on each sensor event until
 * something else changes the requested orientation.
 */
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    public Activity activity;
    /**
     * Last target passed to the listener; it stays -1 until the first mismatch and keeps its old
     * value when an angle matches no range.
     */
    public int nextOrientation = -1;
    public IOrientationListener orientationListener;

    public OrientationDetector(Context context, IOrientationListener listener) {
        super(context);
        // The cast throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.orientationListener = listener;
    }

    // Maps the device angle to a screen orientation and notifies only when it differs from the requested one
    @Override
    public void onOrientationChanged(int orientation) {
        boolean orientationChanged = false;
        int requestedOrientation = this.activity.getRequestedOrientation();
        // Angles of exactly 45, 135, 225 or 315, and negative values such as -1, match no branch,
        // so no callback fires; 300 degrees, for example, maps to landscape.
        if ((orientation >= 0 && orientation < 45) || orientation > 315) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                orientationChanged = true;
                this.nextOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else if (orientation > 225 && orientation < 315) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                orientationChanged = true;
                this.nextOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else if (orientation > 45 && orientation < 135) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                orientationChanged = true;
                this.nextOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else if (orientation > 135 && orientation < 225) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                orientationChanged = true;
                this.nextOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
        // With a null listener, nextOrientation is still updated but nobody is told.
        if (orientationChanged && this.orientationListener != null) {
            this.orientationListener.changed(this.nextOrientation);
        }
    }

    public interface IOrientationListener {
        void changed(int orientation);
    }
}
