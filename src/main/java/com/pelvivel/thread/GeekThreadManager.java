/*
 * Runs GeekRunnable tasks on fixed-size pools, one per ThreadType, held in one shared instance;
 * execute gets or builds the pool for the type, and the pooled thread sets the task's priority
 * before running it.
 */
package com.pelvivel.thread;

import android.os.Process;

import com.pelvivel.thread.task.GeekRunnable;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on fixed-size thread pools, one per ThreadType, created on first use. The threads are
 * daemons, so they never keep the process alive.
 */
public class GeekThreadManager {
    private static final GeekThreadManager INSTANCE = new GeekThreadManager();
    /**
     * Each pool has at least two threads, otherwise one per processor; e.g. 8 cores gives 8
     * threads.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private final Map<ThreadType, ExecutorService> pools = new EnumMap<>(ThreadType.class);

    public static GeekThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(GeekRunnable task, ThreadType type) {
        pool(type).execute(() -> {
            // Set on every run, because a pooled thread keeps whatever priority the previous task
            // left on it.
            Process.setThreadPriority(task.getPriority().value);
            task.run();
        });
    }

    /**
     * Synchronized so two first calls for one type cannot each build a pool and leave one
     * orphaned.
     */
    private synchronized ExecutorService pool(ThreadType type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            AtomicInteger count = new AtomicInteger();
            pool = Executors.newFixedThreadPool(POOL_SIZE, r -> {
                Thread thread = new Thread(r, "geek-" + type.name().toLowerCase() + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
            pools.put(type, pool);
        }
        return pool;
    }
}
