/*
 * Slides the activity's rollback bar sideways as an animation runs, writing each animated Float,
 * truncated to int, into the shared layout params as the left margin.
 */
package com.baidu.eureka.videoclip;

import android.animation.ValueAnimator;

class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoClipNewActivity activity;

    MarginAnimatorListener(VideoClipNewActivity activity) {this.activity = activity;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.rollbackLayoutParams.leftMargin = ((Float) animation.getAnimatedValue())
                .intValue();
        // Passing the params back through setLayoutParams makes the view lay out again with the
        // new margin.
        activity.rollbackBar.setLayoutParams(activity.rollbackLayoutParams);
    }
}
