/*
 * On each animator tick, records the play time, maps it to the current item index and signals the
 * frame listener.
 */
package com.baidu.ugc.preview.animation;

import android.animation.ValueAnimator;

class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideshowPlayer player;

    FrameUpdateListener(SlideshowPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        player.pausedPosition = animation.getCurrentPlayTime();
        // Milliseconds to slot index: 6000 ms at a 2.5 s interval gives 6000 / 2.5 / 1000 = 2.4,
        // truncated to 2.
        int newIndex = (int) (player.pausedPosition / player.intervalSeconds / 1000.0F);
        if (newIndex < player.mediaList.size()) {
            player.currentIndex.set(newIndex);
        }
        if (player.frameListener != null) {
            player.frameListener.onFrameAvailable(null);
        }
    }
}
