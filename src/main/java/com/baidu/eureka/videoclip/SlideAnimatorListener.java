/*
 * When the slide animation ends, this hides the rollback bar and stops the rollback animation
 * through the activity. It then pauses the player and seeks it back to startMs. Start, cancel and
 * repeat events do nothing.
 */
package com.baidu.eureka.videoclip;

import android.animation.Animator;
import android.view.View;

class SlideAnimatorListener implements Animator.AnimatorListener {

    final VideoClipNewActivity activity;

    SlideAnimatorListener(VideoClipNewActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancel also reaches this method, since Animator.cancel fires onAnimationEnd, unless
        // listeners were removed first.
        activity.rollbackBar.setVisibility(View.INVISIBLE);
        activity.stopRollbackAnimation();
        if (activity.videoPlayer != null) {
            activity.videoPlayer.pauseVideo();
            activity.videoPlayer.seekTo(activity.startMs);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }
}
