/*
 * Deferred callback scheduled by MediaManager.notifyInfo that forwards the player's what/extra
 * info codes, fixed at construction, to PlayerHub.notifyInfo; the Long it receives is ignored.
 */
package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

class InfoConsumer implements Consumer<Long> {


    InfoConsumer(MediaManager manager, int what, int extra) {
        this.manager = manager;
        this.what = what;
        this.extra = extra;
    }

    final MediaManager manager;
    final int what;
    final int extra;

    @Override
    public void accept(Long aLong) throws Exception {
        PlayerHub.notifyInfo(what, extra);
    }
}
