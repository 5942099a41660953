/*
 * Runnable posted by the encoder callback adapter to tell the recorder's listener that recording
 * stopped; skipped without a listener.
 */
package com.baidu.ugc.record;

class FinishCallbackTask implements Runnable {
    final RecorderCallbackAdapter dispatcher;

    FinishCallbackTask(RecorderCallbackAdapter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.recorder.listener != null) {
            dispatcher.recorder.listener.onStopped();
        }
    }
}
