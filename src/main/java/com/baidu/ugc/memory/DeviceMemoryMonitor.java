/*
 * Adapts MemoryMonitor samples to a MemoryDisplay by reporting used memory, total minus available,
 * in bytes.
 */
package com.baidu.ugc.memory;

import android.content.Context;

/**
 * Device Memory Info Monitor
 */
public class DeviceMemoryMonitor implements MemoryMonitor.MemoryListener {
    private static final String TAG = "DeviceMonitor";
    private MemoryDisplay owner;
    private MemoryMonitor monitor;

    public DeviceMemoryMonitor(MemoryDisplay owner) {
        this.owner = owner;
    }

    /**
     * A fresh MemoryMonitor is made on each start because a Java Thread can only be started once;
     * stop then interrupts the most recent one.
     */
    public void start(Context context) {
        monitor = new MemoryMonitor(context);
        monitor.setListener(this);
        monitor.start();
    }

    public void stop() {
        if (monitor != null) {
            monitor.interrupt();
        }
    }

    @Override
    public void onMemoryChanged(long totalMemory, long available) {
        long used = totalMemory - available;
        owner.setMemory(used);
    }
}
