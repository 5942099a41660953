/*
 * Queued task that clears the cached media, forcing a redraw, and stores the time that this redraw
 * reports to the playback listener.
 */
package com.baidu.ugc.render.offscreen;

/**
 * 设置播放的片段信息
 */
class SetMediaTimeTask implements Runnable {
    final OffscreenRenderer renderer;
    final long mediaTime;

    SetMediaTimeTask(OffscreenRenderer renderer, long mediaTime) {
        this.renderer = renderer;
        this.mediaTime = mediaTime;
    }

    @Override
    public void run() {
        renderer.mediaData = null;
        renderer.pendingMediaTime = mediaTime;
    }
}
