/*
 * Computes the app's signing fingerprint as the lowercase hex MD5 of its signature bytes, read
 * from the package manager through AppRuntime's context.
 */
package app.util;

import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    public static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(bytes);
        return toHexString(digest.digest());
    }

    public static String getAppSignature() {
        try {
            // Only the first signature is hashed. Any failure returns null.
            return md5(AppRuntime.getContext().getPackageManager().getPackageInfo(AppRuntime.getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            Log.e("获取应用签名", "异常:" + e);
            return null;
        }
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a signed byte into 0 to 255, so -1 becomes "ff" and 10
            // becomes "a", which is padded to "0a". That gives two characters per byte, and 32 for
            // an MD5 digest.
            String hexString = Integer.toString(bytes[i] & 255, 16);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }
}
