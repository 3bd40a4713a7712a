/*
 * Room database at schema version 1 with one entity table; linesDao() supplies its data access
 * object.
 */
package com.elriro.lines.lines.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.lines.store.db.LinesDao;
import app.lines.store.db.LinesItem;

@Database(entities = {LinesItem.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    //数据库操作接口封装
    public abstract LinesDao linesDao();
}
