package app.util.permission.check;

import android.database.Cursor;

public final class CursorProbe {
    public static final CursorProbe INSTANCE;

    /**
     * Reads column 0 of the first row. An empty cursor is not read at all.
     */
    public final void probe(Cursor cursor) {
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int type = cursor.getType(0);
            // Cursor field types 0 (null) and 4 (blob) are skipped. Integer, float and string
            // columns are read as a string.
            switch(type) {
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                    cursor.getString(0);
                    break;
                case 4:
                    break;
                default:
                    cursor.getString(0);
            }

        }
    }

    private CursorProbe() {
    }

    static {
        CursorProbe instance = new CursorProbe();
        INSTANCE = instance;
    }
}
