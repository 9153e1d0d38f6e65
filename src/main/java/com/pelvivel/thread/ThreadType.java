package com.pelvivel.thread;

/**
 * Which pool of GeekThreadManager runs a task; each type has a pool of its own.
 */
public enum ThreadType {
    NORMAL_THREAD
}
