/*
 * Implements LinesDao on top of Room's adapter classes. Each of the three write methods wraps one
 * adapter call in a transaction that commits only if the call returns normally. getAll maps a
 * cursor, row by row, into new LinesItem objects and looks up the columns by name. The adapters
 * are built once in the constructor and reuse their SQL on every call.
 */
package app.lines.store.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LinesDaoImpl implements LinesDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LinesItem> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<LinesItem> deletionAdapter;

  public final EntityDeletionOrUpdateAdapter<LinesItem> updateAdapter;

  public LinesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LinesItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new row id. For example, a
        // fresh LinesItem with id 0 gets an id assigned by SQLite, while any other id is inserted
        // as given, and a clash on it aborts the insert.
        return "INSERT OR ABORT INTO `LinesData` (`id`,`title`,`content`,`updateTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinesItem value) {
        // Bind indexes are 1-based and follow the column order in the SQL; null title or content
        // is bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.updateTime);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LinesItem>(database) {
      @Override
      public String createQuery() {
        // Only id is matched, so the item's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `LinesData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinesItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LinesItem>(database) {
      @Override
      public String createQuery() {
        // Writes every column, including id, from the item and matches on that same id, so the row
        // keeps its key and a missing row updates nothing.
        return "UPDATE OR ABORT `LinesData` SET `id` = ?,`title` = ?,`content` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinesItem value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.updateTime);
        stmt.bindLong(5, value.id);
      }
    };
  }

  @Override
  public void insert(LinesItem... items) {
    database.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // write back.
    database.beginTransaction();
    try {
      // All varargs items share one transaction, so a failure on any row undoes the whole batch.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(LinesItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(LinesItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LinesItem> getAll() {
    final String _sql = "SELECT * FROM LinesData ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // An empty table yields an empty list, never null.
      final List<LinesItem> _result = new ArrayList<LinesItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinesItem _item;
        _item = new LinesItem();
        // getString returns null for a NULL column, matching how nulls are bound on write.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
