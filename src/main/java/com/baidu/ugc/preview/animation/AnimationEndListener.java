/*
 * Handles the end of the slideshow animator: ignored while paused, otherwise it restarts the show
 * or reports that playback ended.
 */
package com.baidu.ugc.preview.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final SlideshowPlayer player;

    AnimationEndListener(SlideshowPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.paused) {
            return;
        }
        if (player.autoAdvance) {
            // Passing the current interval leaves it unchanged while setStartRatio rebuilds and
            // restarts the animator.
            player.setStartRatio(player.intervalSeconds);
        } else if (player.endListener != null) {
            player.endListener.onPlaybackEnd();
        }
    }
}
