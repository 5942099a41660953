/*
 * Forwards each flag change straight to the recorder's setRecording, on the thread that reports
 * it.
 */
package com.baidu.ugc.record;

class FlagListenerAdapter implements FlagListener {
    final PreviewRecorder recorder;

    FlagListenerAdapter(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onFlagChanged(boolean on) {
        recorder.setRecording(on);
    }
}
