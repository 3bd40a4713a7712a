/*
 * Declares the Room operations on the LinesData table; getAll returns every row ordered by
 * updateTime, largest first.
 */
package app.lines.store.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LinesDao {
    @Query("SELECT * FROM LinesData ORDER BY updateTime DESC")
    List<LinesItem> getAll();

    @Insert
    void insert(LinesItem... items);

    @Delete
    void delete(LinesItem item);

    @Update
    void update(LinesItem item);
}
