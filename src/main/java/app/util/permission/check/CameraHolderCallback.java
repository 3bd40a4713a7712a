/*
 * Surface callback with empty bodies; CameraTest registers it so the preview holder has a
 * callback, and it ignores every surface event.
 */
package app.util.permission.check;

import android.view.SurfaceHolder;

public final class CameraHolderCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
