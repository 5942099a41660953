package com.baidu.eureka.videoclip.video;

import io.reactivex.functions.Consumer;

/**
 * Deferred check on one player: when it reports isPlayingHere false while isInState(2) is true,
 * the shared MediaManager playback is paused and started again.
 */
class StallRecoveryConsumer implements Consumer<Long> {

    StallRecoveryConsumer(BKVideoPlayer player) {
        this.player = player;
    }

    final BKVideoPlayer player;

    @Override
    public void accept(Long aLong) {
        if (!player.isPlayingHere() && player.isInState(2)) {
            MediaManager.getInstance().pause();
            MediaManager.getInstance().start();
        }
    }
}
