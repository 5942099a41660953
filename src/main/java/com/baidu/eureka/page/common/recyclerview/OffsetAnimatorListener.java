/*
 * Completion hook for EurekaRefreshHeader's height animations. When an animation ends, it clears
 * the header's targetHeight. After a collapse to zero, it also returns a header that is not
 * refreshing to state 0 and notifies the refresh-complete listener.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

class OffsetAnimatorListener extends AnimatorListenerAdapter {
    final int endHeight;

    final EurekaRefreshHeader owner;

    OffsetAnimatorListener(EurekaRefreshHeader owner, int endHeight) {
        this.owner = owner;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.targetHeight = 0;
        if (endHeight == 0) {
            if (owner.state != VSRecyclerView.STATE_REFRESHING) {
                owner.setState(0);
            }

            if (owner.refreshListener != null)
                owner.refreshListener.complete();
        }
    }
}
