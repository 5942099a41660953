package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

/**
 * Deferred callback scheduled by MediaManager.notifyVideoSize that passes the width and height,
 * fixed at construction, to PlayerHub, which resizes the current player's texture.
 */
class VideoSizeConsumer implements Consumer<Long> {
    VideoSizeConsumer(MediaManager manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    final MediaManager manager;
    final int width;
    final int height;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyVideoSize(width, height);
    }
}
