/*
 * Queued task that clears the renderer's cached media, so its next process call redraws.
 */
package com.baidu.ugc.render.offscreen;

/**
 * 清理播放的片段
 */
class ClearMediaTask implements Runnable {
    final OffscreenRenderer renderer;

    ClearMediaTask(OffscreenRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.mediaData = null;
    }
}
