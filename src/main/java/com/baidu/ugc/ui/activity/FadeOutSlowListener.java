/*
 * Chains a 900 ms fade-out of the filter toast, with no start delay, onto the end of another
 * animation.
 */
package com.baidu.ugc.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class FadeOutSlowListener extends AnimatorListenerAdapter {

    final UgcVideoCaptureActivity activity;

    FadeOutSlowListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.activity.filterToast, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(900L);
        fadeOut.start();
    }
}
