/*
 * Checks camera access by opening the default camera, attaching a new SurfaceView holder and the
 * no-op preview callback, and starting a preview. A failure counts as denied unless the device
 * lacks the camera feature. Any camera that was opened is stopped and released afterwards.
 */
package app.util.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 摄像头测试
 */
public final class CameraTest {
    public final Context context;
    public final String tag = "permissions_CameraTest";
    public final Camera.PreviewCallback previewCallback;
    public final CameraHolderCallback holderCallback;

    public final boolean checkCamera() {
        SurfaceView surfaceView = new SurfaceView(context);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(holderCallback);
        Camera camera = null;

        boolean result;

        try {
            try {
                camera = Camera.open();
                // Writes back the camera's own parameters, which reaches the driver without
                // changing any setting.
                camera.setParameters(camera.getParameters());
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                result = true;
            } catch (Throwable e) {
                Log.e(tag, "", e);
                // On a device without the camera feature the check passes, so missing hardware is
                // not reported as a denied permission.
                result = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
            } finally {
                // Camera.open returns null when the device has no back-facing camera, and this
                // guard skips cleanup in that case.
                if (camera != null) {
                    camera.stopPreview();
                    camera.setPreviewDisplay(null);
                    camera.setPreviewCallback(null);
                    camera.release();
                }
            }
        } catch (IOException e) {
            // 释放摄像头时的 IOException 原样抛出
            throw CameraTest.<RuntimeException>sneakyThrow(e);
        }

        return result;
    }

    /**
     * Rethrows a checked exception as unchecked: T is inferred as RuntimeException at the call
     * site, and the cast is erased at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public CameraTest(Context context) {
        this.context = context;
        previewCallback = CameraPreviewCallback.INSTANCE;
        holderCallback = new CameraHolderCallback();
    }
}
