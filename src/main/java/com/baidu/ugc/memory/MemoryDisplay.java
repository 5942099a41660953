/*
 * Shows the device's used memory in the ar_mem_tv text view of a given root view. It builds a
 * MonitorController that drives a DeviceMemoryMonitor; start, stop and destroy only forward to
 * that controller. Samples arrive on the monitor thread, so setMemory posts a MemoryTextUpdater to
 * the text view, which runs on the UI thread.
 */
package com.baidu.ugc.memory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.ugc.R;

/**
 * Memory State display
 */
public class MemoryDisplay {
    TextView memoryText;
    private View rootView;
    private Context context;
    private MonitorController controller;

    public MemoryDisplay(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        controller = new MonitorController(this);
        memoryText = (TextView) rootView.findViewById(R.id.ar_mem_tv);
    }

    public void stop() {
        if (controller != null) {
            controller.stopMonitor();
        }
    }

    public void start() {
        if (controller != null) {
            controller.startMonitor();
        }
    }

    public void destroy() {
        if (controller != null) {
            controller.release();
        }
    }

    public void setMemory(long bytes) {
        memoryText.post(new MemoryTextUpdater(this, bytes));
    }

    /**
     * Unchecked cast: the caller's expected type must match the view found, otherwise a
     * ClassCastException appears at the call site.
     */
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

}
