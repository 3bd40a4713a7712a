/*
 * Keeps the saved lines in a Room database and publishes them as a LiveData list. Every insert,
 * update and delete is posted to one background HandlerThread. Each write then posts a refresh,
 * which reloads all rows ordered by updateTime, largest first, and posts them to the LiveData.
 * Because all database work runs on that one looper, tasks run in the order they were posted. A
 * single shared instance is created when the class loads.
 */
package app.lines.store;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elriro.lines.lines.data.AppDatabase;

import app.lines.store.db.LinesItem;
import app.util.AppRuntime;

import java.util.ArrayList;
import java.util.List;

public class LinesRepository {
    /**
     * Built when the class loads, so AppRuntime.getContext() is read at that moment.
     */
    public static LinesRepository instance = new LinesRepository();

    public HandlerThread workerThread = new HandlerThread("lines");

    public Handler handler;
    public AppDatabase database;
    public MutableLiveData<List<LinesItem>> linesLiveData;

    public LinesRepository() {
        database = Room.databaseBuilder(AppRuntime.getContext(), AppDatabase.class, "lines-database")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // A new install starts with the how-to sample, once.
                        insertDefault();
                    }
                }).build();
        workerThread.start();
        linesLiveData = new MutableLiveData<>();
        // Observers see an empty list, not null, until a refresh posts rows.
        linesLiveData.setValue(new ArrayList<>());
        // Must come after workerThread.start(), because the looper exists only once the thread has
        // started.
        handler = new Handler(workerThread.getLooper());
    }

    public static LinesRepository getInstance() {
        return instance;
    }

    public void insertDefault() {
        LinesItem item = new LinesItem();
        // updateTime is the sort key of getAll, so the sample is placed by the time it was
        // created.
        item.updateTime = System.currentTimeMillis();
        item.title = "简单使用方法";
        item.content = "1. 拍摄视频：首先点击底部的+号，弹出一个台词编辑页面，输入台词标题和台词脚本，然后点击“开始拍摄”按钮，进行视频拍摄。拍摄过程，可以点击“美颜”、“台词”、“滤镜”进行设置。\n" +
                "2. 邀请用户：在“我的”->“邀请码”，复制自己的邀请码，发送给被推荐人；然后被推荐人，在“我的”->“邀请码”页面输入邀请码并添加，双方都可以获得十天的免费使用时长。";
        // Uses the normal insert path, so the sample also triggers a refresh.
        insert(item);
    }

    public void delete(LinesItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                database.linesDao().delete(item);
                refresh();
            }
        });
    }

    public LiveData<List<LinesItem>> getLinesLiveData() {
        return linesLiveData;
    }

    public void insert(LinesItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                database.linesDao().insert(item);
                refresh();
            }
        });
    }

    /**
     * Reads the whole table on the worker thread, and postValue hands the list to the main thread.
     * If several refreshes post before delivery, observers receive only the latest list.
     */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<LinesItem> items = database.linesDao().getAll();
                linesLiveData.postValue(items);
            }
        });
    }

    public void update(LinesItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                database.linesDao().update(item);
                refresh();
            }
        });
    }
}
