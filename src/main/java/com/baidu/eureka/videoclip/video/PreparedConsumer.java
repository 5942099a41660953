/*
 * Deferred callback scheduled by MediaManager.notifyPrepared that forwards the prepared event to
 * PlayerHub; its Long argument is ignored.
 */
package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

class PreparedConsumer implements Consumer<Long> {
    PreparedConsumer(MediaManager manager) {
        this.manager = manager;
    }

    final MediaManager manager;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyPrepared();
    }
}
