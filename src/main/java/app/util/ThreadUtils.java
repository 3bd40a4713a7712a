/*
 * Gives the app one shared pool of eight worker threads for background tasks, and a main-looper
 * handler for posting work back to the main thread. The execute and post methods are thin wrappers
 * over these two objects.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理异步任务时用 这样不会创建过多的线程
 */
public class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Executor executor;

    static {
        // Core and maximum size are both 8 and the queue is unbounded, so tasks beyond eight wait
        // in the queue rather than starting more threads.
        final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(8, 8, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(r, "KTU-task-" + threadCount.getAndIncrement() + "-t");
            }
        }) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
            }
        };
        // Lets even core threads exit after 60 idle seconds, so the pool can shrink to zero
        // threads.
        threadPool.allowCoreThreadTimeOut(true);
        executor = threadPool;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static boolean post(Runnable runnable) {
        return mainHandler.post(runnable);
    }

}
