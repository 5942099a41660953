package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

/**
 * Deferred callback scheduled by MediaManager.notifySeekComplete that forwards the finished seek
 * to PlayerHub; its Long argument is ignored.
 */
class SeekCompleteConsumer implements Consumer<Long> {
    SeekCompleteConsumer(MediaManager manager) {
        this.manager = manager;
    }

    final MediaManager manager;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifySeekComplete();
    }
}
