/*
 * Asks the recorder's preview view to render whenever the surface texture signals a new frame, so
 * drawing follows frame arrival.
 */
package com.baidu.ugc.record;

import android.graphics.SurfaceTexture;

class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    final PreviewRecorder recorder;

    FrameAvailableListener(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        recorder.previewView.requestRender();
    }
}
