/*
 * Bridges encoder callbacks to the recorder: errors go straight to reportError on the calling
 * thread, while start and stop are posted to the UI handler so the listener runs there.
 */
package com.baidu.ugc.record;

import com.baidu.ugc.videoencode.TextureMovieEncoder;

class RecorderCallbackAdapter implements TextureMovieEncoder.Listener {

    final PreviewRecorder recorder;

    RecorderCallbackAdapter(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        recorder.reportError(errorCode, errorMsg);
    }

    @Override
    public void onStarted() {
        recorder.uiHandler.post(new ReadyCallbackTask(this));
    }

    @Override
    public void onStopped() {
        recorder.uiHandler.post(new FinishCallbackTask(this));
    }
}
