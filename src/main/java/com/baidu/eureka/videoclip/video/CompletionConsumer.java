/*
 * Deferred callback, scheduled by MediaManager.notifyCompletion, that forwards a completion event
 * to PlayerHub; its Long argument is ignored.
 */
package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

class CompletionConsumer implements Consumer<Long> {
    CompletionConsumer(MediaManager manager) {
        this.manager = manager;
    }

    final MediaManager manager;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyCompletion();
    }
}
