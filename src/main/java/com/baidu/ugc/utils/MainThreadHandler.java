/*
 * One shared Handler bound to the main looper backs every method here, so posts from any thread
 * run on the UI thread; the static getHandler returns that same handler.
 */
package com.baidu.ugc.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread.
 */
public class MainThreadHandler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();
    /**
     * Built once at class load with the main looper, so it works whichever thread first touches
     * the class.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandler getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return INSTANCE.handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Drops only pending posts of this same Runnable instance; a runnable already running is not
     * stopped.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
