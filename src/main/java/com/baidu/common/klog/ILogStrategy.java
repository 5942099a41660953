/*
 * Base for log sinks: each level helper (d, i, w, e, wtf) forwards to the one abstract log method
 * with the matching android.util.Log priority and a throwable or null. format is the shared way to
 * turn msg and args into text.
 */
package com.baidu.common.klog;

import android.util.Log;

public abstract class ILogStrategy {

    /**
     * 自定义日志格式化，利用String.format进入格式化
     */
    public String format(String msg, Object... args) {
        // Starts as msg itself, so a null msg comes back as null, and a pattern String.format
        // rejects, such as "%d" with a String argument, comes back unformatted instead of
        // throwing.
        String debugStr = msg;
        if (msg != null) {
            try {
                debugStr = String.format(msg, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return debugStr;
    }

    /**
     * 该方法需要实现类去重写
     */

    public abstract void log(int level, String tag, Throwable e, String msg,
            Object... args);

    public void d(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, null, msg, args);
    }

    public void i(String tag, String msg, Object... args) {
        log(Log.INFO, tag, null, msg, args);
    }

    public void w(String tag, String msg, Object... args) {
        log(Log.WARN, tag, null, msg, args);
    }

    public void w(String tag, Throwable tr, String msg, Object... args) {
        log(Log.WARN, tag, tr, msg, args);
    }

    public void e(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, null, msg, args);
    }

    public void e(String tag, Throwable t, String msg, Object... args) {
        log(Log.ERROR, tag, t, msg, args);
    }

    public void e(String tag, Throwable t) {
        // No msg is passed here, so format later returns null and log implementations get a null
        // message with only the throwable.
        log(Log.ERROR, tag, t, null);
    }

    public void wtf(String tag, String msg, Object... args) {
        log(Log.ASSERT, tag, null, msg, args);
    }

    public void wtf(String tag, Throwable tr, String msg, Object... args) {
        log(Log.ASSERT, tag, tr, msg, args);
    }
}
