/*
 * Reports the end of a layout animation to a LayoutCallback, passing the direction the animation
 * was started with, both on normal end and on cancel.
 */
package com.baidu.eureka.page.play.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

final class AnimatorEndListener extends AnimatorListenerAdapter {
    final PlayerLayoutHelper.LayoutCallback callback;
    /**
     * The isDown value that PlayerLayoutHelper.animateHeight starts with, passed unchanged to
     * onAnimationFinished.
     */
    final boolean showing;
    final FrameLayout layout;

    AnimatorEndListener(PlayerLayoutHelper.LayoutCallback callback, boolean showing, FrameLayout layout) {
        this.callback = callback;
        this.showing = showing;
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel also triggers onAnimationEnd afterwards, so a cancelled animation
        // reaches the callback twice.
        super.onAnimationCancel(animation);
        if (callback != null) {
            callback.onAnimationFinished(showing);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (callback != null) {
            callback.onAnimationFinished(showing);
        }
        // applyPlayerSize caps the mirror alpha at 0.8 (progress 1 minus 0.2), so an animation
        // ending fully raised lands here and snaps to 1. Lower alphas keep the value set by the
        // last frame.
        if (layout.getAlpha() >= 0.75f) {
            layout.setAlpha(1f);
        }
    }
}
