/*
 * Deferred callback that forwards a buffering percentage, fixed at construction, to PlayerHub; the
 * Long it receives is ignored.
 */
package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

class BufferingConsumer implements Consumer<Long> {
    BufferingConsumer(MediaManager manager, int percent) {
        this.manager = manager;
        this.percent = percent;
    }

    final MediaManager manager;
    final int percent;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyBufferingUpdate(percent);
    }
}
