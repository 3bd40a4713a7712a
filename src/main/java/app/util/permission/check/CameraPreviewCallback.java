/*
 * Shared preview callback that discards every frame; CameraTest attaches it so the preview has a
 * frame consumer.
 */
package app.util.permission.check;

import android.hardware.Camera;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public static final CameraPreviewCallback INSTANCE = new CameraPreviewCallback();

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
    }
}
