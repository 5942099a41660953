/*
 * Deferred callback scheduled by MediaManager.notifyError that passes the what/extra error codes,
 * fixed at construction, to PlayerHub.notifyError; its Long argument is ignored. Failures inside
 * MediaManager use codes (0, 0).
 */
package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Long> {

    ErrorConsumer(MediaManager manager, int what, int extra) {
        this.manager = manager;
        this.what = what;
        this.extra = extra;
    }

    final MediaManager manager;
    final int what;
    final int extra;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyError(what, extra);
    }
}
