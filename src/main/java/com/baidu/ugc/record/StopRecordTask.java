/*
 * Runnable that marks the recorder's listener inactive, doing nothing when no listener is set.
 */
package com.baidu.ugc.record;

class StopRecordTask implements Runnable {
    final PreviewRecorder recorder;

    StopRecordTask(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.listener != null) {
            recorder.listener.setActive(false);
        }
    }
}
