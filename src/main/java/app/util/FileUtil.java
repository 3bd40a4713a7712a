/*
 * Deletes the file at a path, skipping null or empty paths and ignoring any failure.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                file.delete();
            } catch (Exception e) {
            }
        }
    }
}
