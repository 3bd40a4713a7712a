/*
 * Checks calendar access by querying the id and name columns of the calendars table and reading
 * the first row through CursorProbe.
 */
package app.util.permission.check;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

/**
 * 尝试读取日历
 */
public final class CalendarTest {
    public final ContentResolver resolver;

    public final boolean canQueryCalendars() {
        String[] fields = new String[]{"_id", "name"};
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, fields, null, null, null);
        // A null cursor counts as no access. A non-null cursor passes even when it is empty, and
        // it is closed even if the probe throws.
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

    public CalendarTest(Context context) {
        resolver = context.getContentResolver();
    }
}
