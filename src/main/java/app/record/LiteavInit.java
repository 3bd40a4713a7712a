package app.record;

import android.content.Context;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXUGCRecord;

/**
 * Starts the recorder SDK with the application context.
 */
public class LiteavInit {
    public static void initLiteav(Context context) {
        TXUGCRecord.getInstance(context.getApplicationContext());
        TXCLog.i("LiteavInit", "recorder ready");
    }
}
