package com.baidu.asyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A group of {@link CommonAsyncTask}s sharing one way to run: SERIAL runs them one after another.
 */
public class TaskParallel {

    public enum ParallelType {
        SERIAL
    }

    private final Executor mExecutor;

    public TaskParallel(ParallelType type, CommonUniqueId id) {
        mExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "TaskParallel-" + type);
            thread.setDaemon(true);
            return thread;
        });
    }

    Executor getExecutor() {
        return mExecutor;
    }
}
