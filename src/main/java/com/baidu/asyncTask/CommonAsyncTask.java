/*
 * Runs doInBackground on the executor of the task's own TaskParallel, or of one shared serial
 * parallel, then posts the result through a main-looper Handler to onPostExecute. The tag given to
 * setTag is only stored.
 */
package com.baidu.asyncTask;

import android.os.Handler;
import android.os.Looper;

/**
 * Work done in doInBackground on the thread of its {@link TaskParallel} (serial by default), with
 * the result handed to onPostExecute on the main thread.
 */
public abstract class CommonAsyncTask<Params, Progress, Result> {

    private static TaskParallel sDefaultParallel;

    private CommonUniqueId mTag;

    private TaskParallel mParallel;

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    public void setTag(CommonUniqueId tag) {
        mTag = tag;
    }

    public void setParallel(TaskParallel parallel) {
        mParallel = parallel;
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        // Without setParallel, every task in the process shares one lazily built single-thread
        // parallel, so such tasks run one at a time in the order they were queued.
        TaskParallel parallel = mParallel;
        if (parallel == null) {
            // The class lock stops two first callers from each building a default parallel.
            synchronized (CommonAsyncTask.class) {
                if (sDefaultParallel == null) {
                    sDefaultParallel = new TaskParallel(TaskParallel.ParallelType.SERIAL, CommonUniqueId.gen());
                }
                parallel = sDefaultParallel;
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        parallel.getExecutor().execute(() -> {
            final Result result = doInBackground(params);
            handler.post(() -> onPostExecute(result));
        });
    }
}
