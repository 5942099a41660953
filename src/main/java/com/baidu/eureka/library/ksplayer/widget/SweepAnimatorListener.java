package com.baidu.eureka.library.ksplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Moves the loading arc to its next step each time the sweep animation repeats.
 */
class SweepAnimatorListener extends AnimatorListenerAdapter {
    private final LoadingProgressBar bar;

    SweepAnimatorListener(LoadingProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        bar.advanceStep();
    }
}
