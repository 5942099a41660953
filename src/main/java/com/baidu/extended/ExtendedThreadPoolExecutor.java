package com.baidu.extended;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadPoolExecutor taskmanager.
 * 
 */
public class ExtendedThreadPoolExecutor extends ThreadPoolExecutor {

    /** The Constant LOG_TAG. */
    private static final String LOG_TAG = "ThreadAsyncTask";


    /** The m Thread pool type. */
    private AsyncUtils.Business mThreadPoolType = AsyncUtils.Business.HIGH_IO;

    /** The m Tag. */
    private String mTag = "default";

    /** AsyncTask data manager. */
    private AsyncTaskDataRecord mPoolRecord = new AsyncTaskDataRecord();

    /** pause and resume controller. */
    private PauseAndResumeLock cont;

    /** The m thread group. */
    private final ThreadGroup mThreadGroup;

    /** The m thread factory. */
    private final ThreadFactory mThreadFactory;
    


    /**
     * construction function.
     * @param corePoolSize
     * @param maximumPoolSize
     * @param keepAliveTime
     * @param unit
     * @param workQueue
     * @param type
     * @param tag
     */
    public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, final AsyncUtils.Business type,
            String tag) {
        // Threads are named "<type> # <tag>#<n>" with n counting from 1 per pool, e.g. "HIGH_IO #
        // default#1", and join a group named after the type. type must be non-null, since name()
        // is called on it.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        mThreadPoolType = type;
        mTag = tag;
        cont = new PauseAndResumeLock();
        mThreadGroup = new ThreadGroup("Group # " + type.name());
        mThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(mThreadGroup, r, type.name() + " # " + mTag + "#" + mCount.getAndIncrement());
            }
        };
        setThreadFactory(mThreadFactory);
    }

    /**
     * construction function.
     * @param corePoolSize
     * @param maximumPoolSize
     * @param keepAliveTime
     * @param unit
     * @param workQueue
     */
    public ExtendedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue) {
        // Type and tag keep their field defaults, HIGH_IO and "default", so lookups in
        // ConcurrentManager treat this pool as the default HIGH_IO pool.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        cont = new PauseAndResumeLock();
        mThreadGroup = new ThreadGroup("Group # other");
        mThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(mThreadGroup, r, " user-define# " + mTag + "other" + mCount.getAndIncrement());
            }
        };
        setThreadFactory(mThreadFactory);
    }

    /**
     * Blocks while the pool is paused.
     * @see java.util.concurrent.ThreadPoolExecutor#beforeExecute(java.lang.Thread, java.lang.Runnable)
     */
    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // Runs on the worker thread before each task, so a pause holds tasks that have not started
        // and leaves running ones alone. If the wait is interrupted, the trace is printed and the
        // task still runs.
        try {
            cont.checkIn();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.beforeExecute(t, r);
    }

    /**
     * 方法用途和描述: execute time record.
     * 
     * @param startTime  the start time
     */
    public synchronized void configAfterRunnable(long startTime) {
        // Keeps the earliest start seen. Example: first call with startTime 1000 at time 1250
        // gives execTime 250, and max, min and totalResume all become 250.
        if (startTime < mPoolRecord.getThreadPoolStartTime()) {
            mPoolRecord.setThreadPoolStartTime(startTime);
        }
        long execTime = System.currentTimeMillis() - startTime;
        mPoolRecord.setTaskExecuteTime(execTime);
        if (execTime > mPoolRecord.getMaxExecuteTime()) {
            mPoolRecord.setMaxExecuteTime(execTime);
        }
        if (execTime < mPoolRecord.getMinExecuteTime()) {
            mPoolRecord.setMinExecuteTime(execTime);
        }
        mPoolRecord.setTotalResumeTime(System.currentTimeMillis() - mPoolRecord.getThreadPoolStartTime());
        mPoolRecord.setTotalExecuteTime(mPoolRecord.getTotalExecuteTime() + execTime);
    }


    /**
     * 方法用途和描述: 返回 Tag
     * @return Tag
     */
    public String getmTag() {
        return mTag;
    }

    /**
     * 方法用途和描述: 返回 ThreadPoolType
     * @return ThreadPoolType
     */
    public AsyncUtils.Business getmThreadPoolType() {
        return mThreadPoolType;
    }
    

    /**
     * 方法用途和描述: clear thread data.
     */
    public synchronized void initThreadPoolData() {
        // Replacing the record restores every sentinel, so min and max restart from the next
        // sample.
        mPoolRecord = new AsyncTaskDataRecord();
    }

    public void pauseExecutorService() {
        cont.pause();

    }

    /**
     * Logs the thread pool status data.
     */
    protected synchronized void printState() {

        // Task totals count completed plus active tasks and leave out queued ones.
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mThreadPoolType.hashCode() + "#<------------------------------------------->");
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Total task:" + (this.getCompletedTaskCount() + this.getActiveCount()));
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Task completed:" + this.getCompletedTaskCount());
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Thread number now:" + this.getActiveCount());
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Max threads in pool:" + this.getLargestPoolSize());
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Execute time of this task:" + mPoolRecord.getTaskExecuteTime() + "ms");
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Max Execute time of one task:" + mPoolRecord.getMaxExecuteTime() + "ms");
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Min Execute time of one task:" + mPoolRecord.getMinExecuteTime() + "ms");
        // Dividing by completed+1 avoids dividing by zero before any task finishes; e.g. 900 ms
        // over 2 completed tasks prints 300 ms.
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Ave Execute time of one task:"
                + mPoolRecord.getTotalExecuteTime() / (this.getCompletedTaskCount() + 1) + "ms");
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Resume time of all tasks:" + mPoolRecord.getTotalResumeTime() + "ms");
        Log.e(LOG_TAG, mThreadPoolType.name() + " # " + mTag + "#-->Ave Resume time of one task:"
                + mPoolRecord.getTotalResumeTime() / (this.getCompletedTaskCount() + 1) + "ms");
        Log.e(LOG_TAG, mThreadPoolType + "<------------------------------------------->");
    }

    public void resumeExecutorService() {
        cont.resume();

    }

    /**
     * 方法用途和描述: 延时启动任务.
     * @param command 
     * @param delay  
     * @param unit
     */
    public void schedule(final Runnable command, long delay, TimeUnit unit){
        // Each call starts its own HandlerThread, which quits once it has handed the task to
        // execute after the delay, so pausing and priority still apply; a pool shut down by then
        // drops the task. toMillis truncates, e.g. 1500 microseconds becomes 1 ms.
        HandlerThread handlerThread = new HandlerThread("asyntask schedule handler");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()){

            @Override
            public void handleMessage(Message msg) {
                if (!isShutdown()) {
                    execute(command);
                }
                getLooper().quit();
                super.handleMessage(msg);
            }
            
        };
        handler.sendEmptyMessageDelayed(0, unit.toMillis(delay));
    }

    /**
     * 方法用途和描述: 周期性启动任务.
     * @param command 
     * @param initialDelay  
     * @param period  
     * @param unit
     */
    public void scheduleAtFixedRate(final Runnable command, long initialDelay, final long period, final TimeUnit unit){
        HandlerThread handlerThread = new HandlerThread("asyntask circle handler");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()){

            @Override
            public void handleMessage(Message msg) {
                // Once the pool is shut down the looper quits, so the thread ends and nothing is
                // handed to a pool that would reject it.
                if (isShutdown()) {
                    getLooper().quit();
                    return;
                }
                // The next run is posted right after submission, so the period separates
                // submissions, not completions; a slow task can overlap its next run on another
                // worker.
                execute(command);

                // recycle start a task
                sendEmptyMessageDelayed(0, unit.toMillis(period));
                super.handleMessage(msg);
            }

        };
        handler.sendEmptyMessageDelayed(0, unit.toMillis(initialDelay));
    }    
    
}
