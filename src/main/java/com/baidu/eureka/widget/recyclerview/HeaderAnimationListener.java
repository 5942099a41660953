/*
 * Runs when a RefreshHeader height animation ends. Only an animation that collapses the header to
 * zero acts: it resets the header to state 0 unless it is in state 3, then calls the completion
 * listener if one is set.
 */
package com.baidu.eureka.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeaderAnimationListener extends AnimatorListenerAdapter {
    final RefreshHeader owner;
    final int targetHeight;

    HeaderAnimationListener(RefreshHeader owner, int targetHeight) {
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
        }
    }
}
