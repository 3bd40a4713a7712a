package app.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    public static String md5(byte[] bArr) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(bArr);
        return toHexString(instance.digest());
    }

    public static String getAppSignature() {
        try {
            // Flag 64 is GET_SIGNATURES; only the first signature is hashed. Any failure returns
            // null.
            return md5(AppRuntime.getContext().getPackageManager().getPackageInfo(AppRuntime.getContext().getPackageName(), 64).signatures[0].toByteArray());
        } catch (Exception e) {
            Log.e("获取应用签名", "异常:" + e);
            return null;
        }
    }

    public static String toHexString(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 gives 0–255; single digits are zero-padded, so -1 becomes "ff" and
            // 10 becomes "0a".
            String hexString = Integer.toString(bArr[i] & 255, 16);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }
}
