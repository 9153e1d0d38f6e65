package com.pelvivel.thread;

import android.os.Process;

/**
 * Linux thread priority a task runs with.
 */
public enum ThreadPriority {
    BACKGROUND(Process.THREAD_PRIORITY_BACKGROUND);

    final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
