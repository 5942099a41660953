/*
 * Runnable that enables or disables the recorder's effect surface with the boolean fixed at
 * construction.
 */
package com.baidu.ugc.record;

class FlagSetTask implements Runnable {
    final PreviewRecorder recorder;
    final boolean enabled;

    FlagSetTask(PreviewRecorder recorder, boolean enabled) {
        this.recorder = recorder;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        recorder.effectSurface.setEnabled(enabled);
    }
}
