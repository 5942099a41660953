/*
 * Builds a new ExtendedThreadPoolExecutor on each request, sized by Business type. CPU pools get a
 * fixed thread count equal to the available processors plus one, HIGH_IO and any other type get
 * five fixed threads, and LOW_IO grows from 10 to 150 threads. Every pool uses a
 * PriorityBlockingQueue, so PriorityRunnable order applies to waiting tasks. The holder class
 * creates the factory lazily, and getInstance refreshes the processor count on every call.
 */
package com.baidu.extended;

import com.baidu.extended.AsyncUtils.Business;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Threadpool factory.
 * 
 */
public class ThreadPoolFactory {

    /** The cpu number. */
    private static int sCpuNum = 2;

    /**
     * With the holder-class idiom, the JVM initialises FACTORY once, on first access, without
     * explicit locking.
     */
    private static class ThreadPoolFactoryHolder {
        /** The factory. */
        private static final ThreadPoolFactory FACTORY = new ThreadPoolFactory();
    }

    /**
     * singleton instance.
     * 
     * @return ThreadPoolFactory
     */
    public static ThreadPoolFactory getInstance() {
        // The count is refreshed on each call, so a CPU pool made on a 4-core device gets 5
        // threads. The initial value of 2 is replaced by the first getInstance call.
        sCpuNum = Runtime.getRuntime().availableProcessors();
        return ThreadPoolFactoryHolder.FACTORY;
    }

    /**
     * 方法用途和描述: get thread pool.
     */
    public ExtendedThreadPoolExecutor createThreadPollInstance(Business type, String tag) {
        Business nType = type;
        String newTag = tag;
        ExtendedThreadPoolExecutor retPool = null;
        if (null == type) {
            nType = Business.HIGH_IO;
        }
        // Only null is replaced here; an empty tag is kept as given, whereas ConcurrentManager
        // maps it to "default".
        if (null == tag) {
            newTag = "default";
        }
        switch (nType) {
            case CPU:
                retPool = new ExtendedThreadPoolExecutor(sCpuNum + 1, sCpuNum + 1, 0, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), nType, newTag);
                break;
            case HIGH_IO:
                retPool = new ExtendedThreadPoolExecutor(5, 5, 0, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), nType, newTag);
                break;
            case LOW_IO:
                // The queue holds at most 10 tasks, so further tasks grow the pool towards 150
                // threads; past that the discard policy drops the task at the queue's head.
                retPool = new ExtendedThreadPoolExecutor(10, 150, 60, TimeUnit.SECONDS,
                        new PriorityBlockingQueue<Runnable>(10) {
                            @Override
                            public boolean offer(Runnable task) {
                                // Refusing the offer once 10 tasks are queued makes the executor
                                // add threads beyond its core 10. Without this check the
                                // PriorityBlockingQueue would be unbounded, because the capacity
                                // argument is only an initial size.
                                return size() < 10 && super.offer(task);
                            }
                        }, nType, newTag);
                retPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
                break;
            default:
                retPool = new ExtendedThreadPoolExecutor(5, 5, 0, TimeUnit.MILLISECONDS,
                        new PriorityBlockingQueue<Runnable>(), nType, newTag);
                break;
        }
        return retPool;
    }
}
