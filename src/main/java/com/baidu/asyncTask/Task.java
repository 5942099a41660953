/*
 * runInBackground starts the callable on a shared pool and returns a Task that completes when the
 * callable ends. continueWith registers a Runnable that, on completion, hands the continuation to
 * its executor and then completes a new Task, so calls can be chained. The callable's return value
 * is not kept, and a failure is printed rather than passed on.
 */
package com.baidu.asyncTask;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run on a background thread; continuations run on the executor they name once it has
 * finished (an exception of the work is printed, and the continuations still run).
 */
public class Task<T> {

    /**
     * A cached pool reuses an idle thread or makes a new one for each job, and daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "asyncTask");
        thread.setDaemon(true);
        return thread;
    });

    public static final Executor UI_EXECUTOR = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };

    private boolean mCompleted;
    private List<Runnable> mContinuations = new ArrayList<>();

    public static <T> Task<T> runInBackground(final Callable<T> callable) {
        final Task<T> task = new Task<>();
        BACKGROUND_EXECUTOR.execute(() -> {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            task.complete();
        });
        return task;
    }

    public <R> Task<R> continueWith(final Continuation<T, R> continuation, final Executor executor) {
        final Task<R> next = new Task<>();
        Runnable run = () -> executor.execute(() -> {
            try {
                continuation.then(Task.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            next.complete();
        });
        // mCompleted is checked and the Runnable queued under the same lock complete() takes. So
        // each continuation is either queued before completion or run right here, never dropped or
        // run twice.
        synchronized (this) {
            if (!mCompleted) {
                mContinuations.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }

    private void complete() {
        List<Runnable> continuations;
        synchronized (this) {
            mCompleted = true;
            continuations = mContinuations;
            // The list is swapped under the lock and run outside it, so a continuation may call
            // continueWith on this task without waiting on the lock.
            mContinuations = new ArrayList<>();
        }
        for (Runnable run : continuations) {
            run.run();
        }
    }
}
