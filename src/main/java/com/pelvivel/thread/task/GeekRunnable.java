package com.pelvivel.thread.task;

import com.pelvivel.thread.ThreadPriority;

/**
 * A task for GeekThreadManager; it runs with the given thread priority.
 */
public abstract class GeekRunnable implements Runnable {
    private final ThreadPriority priority;

    public GeekRunnable(ThreadPriority priority) {
        this.priority = priority;
    }

    public ThreadPriority getPriority() {
        return priority;
    }
}
