/*
 * Runnable that pauses the given effect surface by calling its onPause, on whichever thread runs
 * it.
 */
package com.baidu.ugc.record;

import com.baidu.ugc.reverse.EffectSurface;

class PausePreviewTask implements Runnable {
    final PreviewRecorder recorder;
    final EffectSurface glView;

    PausePreviewTask(PreviewRecorder recorder, EffectSurface glView) {
        this.recorder = recorder;
        this.glView = glView;
    }

    @Override
    public void run() {
        glView.onPause();
    }
}
