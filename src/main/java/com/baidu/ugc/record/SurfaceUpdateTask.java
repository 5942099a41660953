/*
 * Rebinds a FollowVideoBase renderer to the effect surface's current frames, then passes on the
 * surface size and filter index. It runs only when the surface exists, the renderer is that type
 * and an input frame is present; otherwise nothing changes.
 */
package com.baidu.ugc.record;

class SurfaceUpdateTask implements Runnable {

    final PreviewRecorder recorder;

    SurfaceUpdateTask(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.effectSurface != null && recorder.renderer instanceof FollowVideoBase &&
                recorder.effectSurface.getInputFrame() != null) {
            ((FollowVideoBase) recorder.renderer).initWithTexture(recorder.effectSurface.getInputFrame(),
                    recorder.effectSurface.getOutputFrame());
            recorder.renderer.onSurfaceChanged(null, recorder.effectSurface.getWidth(), recorder.effectSurface.getHeight());
            recorder.renderer.setFilterIndex(recorder.effectSurface.getFilterIndex());
        }
    }
}
