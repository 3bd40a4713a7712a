/*
 * Entity for one saved line; Serializable, so a whole item can be passed along. compare counts two
 * items as equal when their title and content match, ignoring id and updateTime.
 */
package app.lines.store.db;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class LinesItem implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "updateTime")
    public long updateTime;

    /**
     * Two nulls count as equal and a single null as unequal; TextUtils.equals likewise treats two
     * null strings as equal.
     */
    public static boolean compare(LinesItem item1, LinesItem item2) {
        if (item1 == null && item2 == null) {
            return true;
        }
        if (item1 == null || item2 == null) {
            return false;
        }
        if (!TextUtils.equals(item1.title, item2.title)) {
            return false;
        }
        if (!TextUtils.equals(item1.content, item2.content)) {
            return false;
        }
        return true;
    }
}
