/*
 * Runnable that tears down the given effect surface by calling its onDestroy, on whichever thread
 * runs it.
 */
package com.baidu.ugc.record;

import com.baidu.ugc.reverse.EffectSurface;

class DestroyPreviewTask implements Runnable {
    final PreviewRecorder recorder;
    final EffectSurface glView;

    DestroyPreviewTask(PreviewRecorder recorder, EffectSurface glView) {
        this.recorder = recorder;
        this.glView = glView;
    }

    @Override
    public void run() {
        glView.onDestroy();
    }
}
