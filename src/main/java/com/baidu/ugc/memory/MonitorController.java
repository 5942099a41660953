/*
 * Owns the DeviceMemoryMonitor for one MemoryDisplay and passes the display's context to it on
 * each start.
 */
package com.baidu.ugc.memory;

/**
 * Monitor Controller
 */
public class MonitorController {
    private DeviceMemoryMonitor monitor;
    private MemoryDisplay owner;

    public MonitorController(MemoryDisplay owner) {
        this.owner = owner;
        monitor = new DeviceMemoryMonitor(owner);
    }

    public void stopMonitor() {
        if (monitor != null) {
            monitor.stop();
        }
    }

    public void startMonitor() {
        if (monitor != null) {
            monitor.start(owner.getContext());
        }
    }

    /**
     * Only stops the current sampling thread, the same as stopMonitor; the monitor object is kept,
     * so startMonitor still works afterwards.
     */
    public void release() {
        if (monitor != null) {
            monitor.stop();
        }
    }
}
