package app.util.permission.check;

import android.hardware.Camera;

/**
 * Shared preview callback that discards every frame delivered during the camera check.
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public static final CameraPreviewCallback INSTANCE;

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
    }

    static {
        CameraPreviewCallback instance = new CameraPreviewCallback();
        INSTANCE = instance;
    }
}
