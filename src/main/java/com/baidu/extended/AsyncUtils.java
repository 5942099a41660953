package com.baidu.extended;

/**
 * Kinds of work a pool serves and task priorities, as the pools of this package use them
 * (absent from the tree; written from its callers).
 */
public class AsyncUtils {

    /** Kind of work: picks the pool's size in ThreadPoolFactory. */
    public enum Business {
        CPU, HIGH_IO, LOW_IO
    }

    /** A task's priority; PriorityRunnable maps it to 1, 5 or 10. */
    public enum Priority {
        MAX_PRIORITY, NORM_PRIORITY, MIN_PRIORITY
    }
}
