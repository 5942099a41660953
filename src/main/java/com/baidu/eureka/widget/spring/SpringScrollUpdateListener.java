/*
 * Clears the owning SpringScrollView's pendingSpring flag on each spring update, which ends the
 * window in which fast flings are swallowed.
 */
package com.baidu.eureka.widget.spring;

import android.support.animation.DynamicAnimation;

class SpringScrollUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {

    final SpringScrollView scrollView;

    SpringScrollUpdateListener(SpringScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        scrollView.pendingSpring = false;
    }
}
