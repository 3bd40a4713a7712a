/*
 * Checks microphone access by recording AMR-NB audio from the mic into a temp file; a successful
 * start counts as granted.
 */
package app.util.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/***
 * 采用 MediaRecorder 尝试录音来检测麦克风权限
 */
public final class MicrophoneTest {
    public final Context context;
    public final String tag = "permissions_SensorsTest";

    public final boolean checkMicrophone() {
        boolean result;
        File file = null;
        MediaRecorder mediaRecorder = new MediaRecorder();

        try {
            file = File.createTempFile("permission", "test");
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            result = true;
            // Returning here still runs finally, which stops and releases the recorder and deletes
            // the temp file.
            return result;
        } catch (Throwable e) {

            Log.e(tag, "", e);
            // A failure counts as granted only on a device without a microphone, so missing
            // hardware is not reported as a denied permission.
            result = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);

        } finally {
            // stop and release are each wrapped on their own, because stop throws when recording
            // never started and release must run regardless.
            try {
                mediaRecorder.stop();
            } catch (Exception e){
            }
            try {
                mediaRecorder.release();
            } catch (Exception e){
            }

            if (file != null && file.exists()) {
                file.delete();
            }
        }

        return result;
    }
    public MicrophoneTest(Context context) {
        this.context = context;
    }
}
