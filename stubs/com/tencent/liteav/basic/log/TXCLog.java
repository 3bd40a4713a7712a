/*
 * Stand-in for the Tencent LiteAV log (com.tencent.liteav.basic.log), which is not served here.
 */
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
