/*
 * Background thread that samples system memory through ActivityManager about once per interval and
 * hands each total and available pair to its listener. start() raises the running flag before the
 * thread begins, and interrupt() lowers it and wakes the sleep so the loop ends. The listener is
 * called on this thread, so receivers must move UI work elsewhere themselves.
 */
package com.baidu.ugc.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory Monitor
 */
public class MemoryMonitor extends Thread {
    private Context context;
    /**
     * Target period in milliseconds between samples.
     */
    private long interval = 1000;
    private long startTime;
    private long totalMemory;
    private long availableMemory;
    private MemoryListener listener;
    private boolean running;

    public MemoryMonitor(Context context) {
        this.context = context;
    }

    public void setListener(MemoryListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing running before interrupting makes the loop exit whether the thread is sleeping or
     * in the middle of a sample.
     */
    @Override
    public void interrupt() {
        running = false;
        super.interrupt();
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        long currTime = System.currentTimeMillis();
        long sleepTime;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        while (running) {
            am.getMemoryInfo(mi);
            availableMemory = mi.availMem;
            totalMemory = mi.totalMem;
            if (listener != null) {
                listener.onMemoryChanged(totalMemory, availableMemory);
            }
            // Subtracting the time spent since the last wake keeps roughly one sample per
            // interval; for example, a 200 ms pass sleeps 800 ms.
            sleepTime = interval - (System.currentTimeMillis() - currTime);
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            currTime = System.currentTimeMillis();
        }
    }

    @Override
    public synchronized void start() {
        // running is set before the thread starts so the loop's first check passes.
        running = true;
        super.start();
    }

    /**
     * Called on the monitor thread, not the UI thread, with byte values from
     * ActivityManager.MemoryInfo.
     */
    interface MemoryListener {
        void onMemoryChanged(long totalMemory, long available);
    }


}
