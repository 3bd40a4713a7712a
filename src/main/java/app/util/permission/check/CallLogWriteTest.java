/*
 * Checks call log write access by inserting a dummy incoming call with number "1", then deleting
 * every call log entry that has that number.
 */
package app.util.permission.check;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

/**
 * 尝试写入一条通话记录，随后删除
 */
public final class CallLogWriteTest {
    public final ContentResolver resolver;

    public final boolean canWriteCallLog() {
        boolean inserted;
        try {
            ContentValues values = new ContentValues();
            values.put("type", CallLog.Calls.INCOMING_TYPE);
            values.put("number", "1");
            values.put("date", 20080808);
            values.put("new", "0");
            Uri uri = resolver.insert(CallLog.Calls.CONTENT_URI, values);

            // The returned URI must end in a positive row id. An insert that throws or returns
            // null leaves the method by exception, but the delete in finally still runs first.
            inserted = ContentUris.parseId(uri) > 0L;
        } finally {
            resolver.delete(CallLog.Calls.CONTENT_URI, "number=?", new String[]{"1"});
        }

        return inserted;
    }
    public CallLogWriteTest(Context context) {
        resolver = context.getContentResolver();
    }
}
