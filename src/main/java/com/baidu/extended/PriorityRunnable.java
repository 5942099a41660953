/*
 * Wraps a Runnable with a numeric priority so that a PriorityBlockingQueue can order waiting
 * tasks. compareTo sorts lower numbers first, and the Priority enum maps MAX to 1, NORM to 5 and
 * MIN to 10. run delegates to the wrapped task and does nothing when that task is null.
 */
package com.baidu.extended;

import com.baidu.extended.AsyncUtils.Priority;

/**
 * Runnable with priority.
 * 
 */
public class PriorityRunnable implements Runnable, Comparable<Object> {

    /** The Constant DEFAULT_PRIORITY. */
    private static final int DEFAULT_PRIORITY = 5;

    /** The mPriority. */
    public int mPriority = DEFAULT_PRIORITY;

    /** The m runnable. */
    private Runnable mRunnable;

    /**
     * construct function.
     * 
     * @param nRunnable
     *            the wrapped runnable
     */
    public PriorityRunnable(Runnable nRunnable) {
        mRunnable = nRunnable;
    }

    /**
     * construct function.
     * 
     * @param nRunnable
     *            the wrapped runnable
     */
    public PriorityRunnable(Runnable nRunnable, Priority priority) {
        mRunnable = nRunnable;
        Priority tmpPriority = priority;
        if (null == priority) {
            tmpPriority = Priority.NORM_PRIORITY;
        }
        // A null priority is treated as NORM_PRIORITY, and any other enum value leaves the default
        // of 5 in place.
        switch (tmpPriority) {
            case MAX_PRIORITY:
                mPriority = 1;
                break;
            case NORM_PRIORITY:
                mPriority = DEFAULT_PRIORITY;
                break;
            case MIN_PRIORITY:
                mPriority = 10;
                break;
            default:
                break;
        }
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object another) {
        int result = 0;
        // Anything that is not a PriorityRunnable compares as equal. For example, priority 1
        // against 5 gives -1, so the MAX task leaves the queue first.
        if (another instanceof PriorityRunnable) {
            int anotherPriority = ((PriorityRunnable) another).mPriority;
            if (this.mPriority < anotherPriority) {
                result = -1;
            } else if (this.mPriority > anotherPriority) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    public int getPriority() {
        return mPriority;
    }

    @Override
    public void run() {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    /**
     * Uses the same mapping as the constructor. Set the priority before the task is queued,
     * because a priority queue does not re-sort an element whose key changes.
     */
    public void setPriority(Priority priority) {
        Priority tmpPriority = priority;
        if (null == priority) {
            tmpPriority = Priority.NORM_PRIORITY;
        }
        switch (tmpPriority) {
            case MAX_PRIORITY:
                mPriority = 1;
                break;
            case NORM_PRIORITY:
                mPriority = DEFAULT_PRIORITY;
                break;
            case MIN_PRIORITY:
                mPriority = 10;
                break;
            default:
                break;
        }
    }
}
