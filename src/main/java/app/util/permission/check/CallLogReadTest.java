/*
 * Checks call log read access by querying the id, number and type of every call entry and reading
 * the first row through CursorProbe.
 */
package app.util.permission.check;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/**
 * 尝试读取通话记录
 */
public final class CallLogReadTest {
    public final ContentResolver resolver;

    public final boolean canReadCallLog() {
        Uri uri = CallLog.Calls.CONTENT_URI;
        String[] fields = new String[]{"_id", "number", "type"};
        Cursor cursor = resolver.query(uri, fields, null, null, null);
        // Success means only that a cursor came back. The cursor is closed in finally even when
        // the probe throws, and that exception propagates to the caller.
        if (cursor != null) {
            try {
                CursorProbe.INSTANCE.probe(cursor);
            } finally {
                cursor.close();
            }

            return true;
        } else {
            return false;
        }
    }
    public CallLogReadTest(Context context) {
        resolver = context.getContentResolver();
    }
}
