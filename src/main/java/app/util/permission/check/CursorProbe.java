/*
 * Reads the first column of the first row of a cursor, so a permission test touches actual data
 * and not only the cursor object. Exceptions from the read reach the caller.
 */
package app.util.permission.check;

import android.database.Cursor;

public final class CursorProbe {
    public static final CursorProbe INSTANCE = new CursorProbe();

    public final void probe(Cursor cursor) {
        // An empty cursor is not read at all.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int type = cursor.getType(0);
            // Null and blob fields are skipped. Integer, float and string columns are read as a
            // string.
            switch(type) {
                case Cursor.FIELD_TYPE_NULL:
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                case Cursor.FIELD_TYPE_FLOAT:
                case Cursor.FIELD_TYPE_STRING:
                    cursor.getString(0);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    break;
                // Column types not listed above are also read as a string.
                default:
                    cursor.getString(0);
            }

        }
    }

    private CursorProbe() {
    }
}
