/*
 * Turns log calls into KDebugItem records written through KLog.write, keeping only levels at or
 * above mLogPriority and reporting the innermost cause of any throwable.
 */
package com.baidu.common.klog;

import android.util.Log;

public class KDebugLogStrategy extends ILogStrategy {

    /**
     * Default ERROR (6) lets only e and wtf (ASSERT, 7) through; KDebugWorker changes it from the
     * server "log-level" setting.
     */
    private int mLogPriority = Log.ERROR;

    public KDebugLogStrategy() {
        super();
    }

    private Throwable getInnerThrowable(Throwable e) {
        Throwable throwable = null;
        throwable = e;
        if (throwable == null) {
            return null;
        }
        // Walks getCause to the end: a RuntimeException wrapping an IOException yields the
        // IOException, whose simple name and stack trace are logged.
        do {
            e = throwable;
            throwable = e.getCause();
        } while (throwable != null);
        return e;
    }

    public boolean isLoggable(int level) {
        return level >= mLogPriority;
    }

    @Override
    public void log(int level, String tag, Throwable e, String msg,
            Object... args) {
         if (isLoggable(level)) {
            Throwable innerThrowable = getInnerThrowable(e);
            String msgStr = format(msg, args);
             String stackTrace = null;
             if (innerThrowable == null) {
                 stackTrace = "";
             } else {
                 stackTrace = Log.getStackTraceString(innerThrowable);
             }
            String throwableName =
                    innerThrowable == null ? "" : innerThrowable.getClass()
                            .getSimpleName();
            KLog.write(new KDebugItem(level, tag, msgStr,
                    throwableName,
                    stackTrace
            ));
        }
    }

    public void setLogPriority(int logPriority) {
        mLogPriority = logPriority;
    }
}
