/*
 * Runs at the end of a VsRefreshHeader height animation. Only a collapse to zero acts: it resets a
 * header that is not refreshing to state 0, calls the completion listener if one is set, and greys
 * all three dots.
 */
package com.baidu.eureka.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VsHeaderAnimationListener extends AnimatorListenerAdapter {
    final VsRefreshHeader owner;
    final int targetHeight;

    VsHeaderAnimationListener(VsRefreshHeader owner, int targetHeight) {
        this.owner = owner;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (targetHeight == 0) {
            if (owner.state != 3) {
                owner.setState(0);
            }
            if (owner.onCompleteListener != null) {
                owner.onCompleteListener.complete();
            }
            owner.applyStageColors(0);
        }
    }
}
