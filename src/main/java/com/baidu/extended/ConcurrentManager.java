/*
 * Routes tasks to executor pools kept in one list, each pool identified by a Business type and a
 * tag. Every execute and schedule overload finds or lazily creates its pool through
 * initThreadPool, wrapping a plain Runnable in a PriorityRunnable first, and then hands the task
 * to that pool. The pause, resume and remove methods walk the same list, treating a null type as
 * HIGH_IO and a null or empty tag as "default". clearAllThreadPool shuts every pool down and nulls
 * the list, and the next initThreadPool call starts a new list.
 */
package com.baidu.extended;

import android.text.TextUtils;

import com.baidu.extended.AsyncUtils.Business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
  * Manages the thread pools, keyed by business type and tag.
  * 
  */
public class ConcurrentManager {

    /**
     * main thread pool list
     */
    private ArrayList<ExtendedThreadPoolExecutor> mThreadPoolList = new ArrayList<ExtendedThreadPoolExecutor>();

    /**
     * Singleton instance.
     */
    private static volatile ConcurrentManager sInstance;

    /**
     * private constructor
     */
    private ConcurrentManager() {
        // The constructor creates the HIGH_IO "default" pool eagerly, so the first lookup from the
        // one-argument execute overloads finds it.
        addThreadPool(Business.HIGH_IO, "default");
    }

    /**
     * 方法用途和描述: init thread pool.
     */
    private ExtendedThreadPoolExecutor addThreadPool(Business type, String tag) {
        // Appends without checking for an existing pool with the same key; the only such check is
        // the search in initThreadPool, which runs before this call. The list is recreated here if
        // clearAllThreadPool has nulled it.
        ExtendedThreadPoolExecutor ex = ThreadPoolFactory.getInstance().createThreadPollInstance(type, tag);
        if (null == mThreadPoolList) {
            mThreadPoolList = new ArrayList<ExtendedThreadPoolExecutor>();
        }
        mThreadPoolList.add(ex);
        return ex;
    }

    /**
     * Double-checked locking on the class object; because the field is volatile, a thread that
     * sees a non-null instance also sees it fully constructed.
     */
    public static ConcurrentManager getInstance() {
        if (sInstance == null) {
            synchronized (ConcurrentManager.class) {
                if (sInstance == null) {
                    sInstance = new ConcurrentManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones for every pool. Afterwards the
     * list is null until a pool is added again, so the pause, resume and remove methods all return false.
     */
    public void clearAllThreadPool() {
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            ThreadPoolExecutor tpe;
            while (iterator.hasNext()) {
                tpe = iterator.next();
                tpe.shutdownNow();
                // Removing through the iterator keeps the loop clear of
                // ConcurrentModificationException while it is still walking the list.
                iterator.remove();
            }
        }
        mThreadPoolList = null;
    }

    /**
     * Asks each pool, in list order, to log its task counts and timings through printState.
     */
    public void debugAllThreadInfo() {
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            ExtendedThreadPoolExecutor tpe;
            while (iterator.hasNext()) {
                tpe = iterator.next();
                tpe.printState();
            }
        }
    }

    /**
     * Wraps the task at the default priority of 5 and sends it to the HIGH_IO "default" pool,
     * which is created again if it was removed or cleared.
     */
    public void execute(Runnable task) {
        PriorityRunnable pr = new PriorityRunnable(task);
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(AsyncUtils.Business.HIGH_IO,
                "default");
        extendedThreadPoolExecutor.execute(pr);

    }

    /**
     * A null type or a null or empty tag falls back to HIGH_IO and "default" inside
     * initThreadPool.
     */
    public void execute(Runnable task, Business type, String tag) {
        PriorityRunnable pr = new PriorityRunnable(task);
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.execute(pr);
    }
    
    /**
     * The PriorityRunnable is passed on unchanged, so its own priority decides its place among the
     * tasks waiting in the pool's priority queue.
     */
    public void execute(PriorityRunnable task) {
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(AsyncUtils.Business.HIGH_IO,
                "default");
        extendedThreadPoolExecutor.execute(task);

    }

    public void execute(PriorityRunnable task, Business type, String tag) {
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.execute(task);
    }
    
    /**
     * 方法用途和描述: init thread pool.
     */
    public synchronized ExtendedThreadPoolExecutor initThreadPool(AsyncUtils.Business type, String tag) {
        // The key is normalised the same way as in the other lookups; for example, (null, "")
        // becomes (HIGH_IO, "default") and matches the pool made by the constructor.
        Business mType = type;
        String mTag = tag;
        if (null == type) {
            mType = Business.HIGH_IO;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;

        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            while (iterator.hasNext()) {
                ex = iterator.next();
                // Both type and tag must match, and the first match in insertion order wins.
                // Because the method is synchronized, two callers asking for the same new key at
                // once create only one pool.
                if ((ex.getmThreadPoolType().equals(mType)) && (ex.getmTag().equals(mTag))) {
                    return ex;
                }
            }
        }
        // When nothing matches, or the list has been cleared, a new pool is created and stored for
        // later lookups.
        ex = addThreadPool(mType, mTag);
        return ex;
    }

    /**
     * 方法用途和描述: pause thread pool.
     */
    public boolean pauseThreadPool(String tag) {
        // This tag-only variant pauses every pool with the tag, whatever its type, and returns
        // true if at least one pool matched.
        String mTag = tag;
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            boolean execute = false;
            while (iterator.hasNext()) {
                ex = iterator.next();
                if (ex.getmTag().equals(mTag)) {
                    ex.pauseExecutorService();
                    execute = true;
                }
            }
            return execute;
        }
        return false;
    }

    /**
     * 方法用途和描述: pause thread pool.
     */
    public boolean pauseThreadPool(Business type, String tag) {
        // This type-and-tag variant pauses only the first pool that matches both, and the search
        // stops there, unlike the tag-only overload.
        Business mType = type;
        String mTag = tag;
        if (null == type) {
            mType = Business.HIGH_IO;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            while (iterator.hasNext()) {
                ex = iterator.next();
                if ((ex.getmThreadPoolType().equals(mType)) && (ex.getmTag().equals(mTag))) {
                    ex.pauseExecutorService();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Drops the first pool that matches the normalised type and tag from the list without shutting
     * it down, so its threads and queued tasks carry on. A later initThreadPool call for the same
     * key builds a new pool.
     */
    public boolean removeThreadPool(Business type, String tag) {
        Business mType = type;
        String mTag = tag;
        if (null == type) {
            mType = Business.HIGH_IO;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            while (iterator.hasNext()) {
                ex = iterator.next();
                if ((ex.getmThreadPoolType().equals(mType))
                        && (ex.getmTag().equals(mTag))) {
                    // Removing from the list during iteration works here only because the method
                    // returns at once, before the iterator advances again.
                    mThreadPoolList.remove(ex);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    /**
     * 方法用途和描述: resume thread pool.
     */
    public boolean resumeThreadPool(String tag) {
        // Like the tag-only pause, this resumes every pool with the tag across all types and
        // returns true if any pool matched.
        String mTag = tag;
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            boolean execute = false;
            while (iterator.hasNext()) {
                ex = iterator.next();
                if (ex.getmTag().equals(mTag)) {
                    ex.resumeExecutorService();
                    execute = true;
                }
            }
            return execute;
        }
        return false;
    }

    /**
     * 方法用途和描述: resume thread pool.
     */
    public boolean resumeThreadPool(Business type, String tag) {
        // Resumes only the first pool that matches both the normalised type and the tag.
        Business mType = type;
        String mTag = tag;
        if (null == type) {
            mType = Business.HIGH_IO;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = "default";
        }
        ExtendedThreadPoolExecutor ex;
        if (null != mThreadPoolList) {
            Iterator<ExtendedThreadPoolExecutor> iterator = mThreadPoolList.iterator();
            while (iterator.hasNext()) {
                ex = iterator.next();
                if ((ex.getmThreadPoolType().equals(mType))
                        && (ex.getmTag().equals(mTag))) {
                    ex.resumeExecutorService();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Wraps the task at the default priority and finds or creates the pool by the same key rules.
     * The delay is handled by the pool's own Handler-based schedule.
     */
    public void schedule(Runnable task, long delay, TimeUnit unit, Business type, String tag) {
        PriorityRunnable pr = new PriorityRunnable(task);
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.schedule(pr, delay, unit);
    }
    
    public void schedule(PriorityRunnable task, long delay, TimeUnit unit, Business type, String tag) {
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.schedule(task, delay, unit);
    }

    /**
     * Each call starts its own repeating cycle in the chosen pool. The same task is submitted
     * again every period until that pool is shut down.
     */
    public void scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit, Business type,
            String tag) {
        PriorityRunnable pr = new PriorityRunnable(task);
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.scheduleAtFixedRate(pr, initialDelay, period, unit);
    }

    public void scheduleAtFixedRate(PriorityRunnable task, long initialDelay, long period, TimeUnit unit, Business type,
            String tag) {
        ExtendedThreadPoolExecutor extendedThreadPoolExecutor = initThreadPool(type, tag);
        extendedThreadPoolExecutor.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

}
