/*
 * Checks contacts access by querying the id and data1 columns from the phone numbers table and
 * reading the first row through CursorProbe.
 */
package app.util.permission.check;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 尝试读取联系人
 */
public final class ContactsTest {
    public final ContentResolver resolver;

    public final boolean canReadContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] fields = new String[]{"_id", "data1"};
        Cursor cursor = resolver.query(uri, fields, null, null, null);
        // Any non-null cursor returns true, even one with no rows; the cursor is closed in finally
        // before the method returns.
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
    public ContactsTest(Context context) {
        resolver = context.getContentResolver();
    }
}
