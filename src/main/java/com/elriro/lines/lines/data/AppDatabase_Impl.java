/*
 * Implements the abstract database for Room. It builds the SQLite open helper whose callbacks
 * create, drop, open and validate the LinesData table, tracks changes to that table, clears it on
 * request and lazily creates one shared DAO. On open, the connection is stored in mDatabase and
 * the invalidation tracker starts before any registered callback runs.
 */
package com.elriro.lines.lines.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lines.store.db.LinesDao;
import app.lines.store.db.LinesDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set once under the lock in linesDao(); volatile so that a read outside the lock sees a fully
  // built DAO.
  public volatile LinesDao linesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation. The two strings after the delegate are the
    // identity hash written to room_master_table and a legacy hash, which are used to detect a
    // mismatched schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LinesData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `updateTime` INTEGER NOT NULL)");
        // room_master_table holds one row, id 42, with the identity hash; INSERT OR REPLACE keeps
        // it at one row if the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cb48c515b4169112ab27cc91610cdec')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only LinesData is dropped; registered callbacks are then told through
        // onDestructiveMigration that the data was lost.
        _db.execSQL("DROP TABLE IF EXISTS `LinesData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and tracking starts before the callbacks run, so a callback
        // that touches the database finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, not-null flag and primary-key position, with no
        // default. id is key position 1 and the rest are 0; updateTime must be non-null, while
        // title and content may be null. No foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsLinesData = new HashMap<String, TableInfo.Column>(4);
        _columnsLinesData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinesData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinesData.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinesData.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinesData = new TableInfo("LinesData", _columnsLinesData, _foreignKeysLinesData, _indicesLinesData);
        final TableInfo _existingLinesData = TableInfo.read(_db, "LinesData");
        // Any difference from the table read from the file fails validation, and the message
        // prints both the expected and the found layout.
        if (!_infoLinesData.equals(_existingLinesData)) {
          return new RoomOpenHelper.ValidationResult(false, "LinesData(com.elriro.lines.lines.data.LinesData).\n"
                  + " Expected:\n" + _infoLinesData + "\n"
                  + " Found:\n" + _existingLinesData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7cb48c515b4169112ab27cc91610cdec", "987ec48b9119e0d7e07430c3b7baa33e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so observers hear only about changes to LinesData.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LinesData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LinesData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete transaction ends, a full WAL checkpoint runs and VACUUM reclaims space.
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LinesDao linesDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check under
    // the lock keeps two threads from each creating a DAO.
    if (linesDao != null) {
      return linesDao;
    } else {
      synchronized(this) {
        if(linesDao == null) {
          linesDao = new LinesDaoImpl(this);
        }
        return linesDao;
      }
    }
  }
}
