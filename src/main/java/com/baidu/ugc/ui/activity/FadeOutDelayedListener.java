/*
 * Chains a fade-out of the host's filter toast onto the end of another animation.
 */
package com.baidu.ugc.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class FadeOutDelayedListener extends AnimatorListenerAdapter {

    final UgcVideoCaptureActivity activity;

    FadeOutDelayedListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.activity.filterToast, "alpha", 1.0f, 0.0f);
        fadeOut.setStartDelay(100L);
        fadeOut.setDuration(320L);
        fadeOut.start();
    }
}
