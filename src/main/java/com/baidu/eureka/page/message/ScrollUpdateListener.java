/*
 * Drives horizontal scrolling from an int ValueAnimator: each frame scrolls the layout to the
 * animated X with Y kept at 0, so the animator's values must be scroll offsets.
 */
package com.baidu.eureka.page.message;

import android.animation.ValueAnimator;

/**
 * 滑动更新 {@link SwipeMenuLayout#smoothExpand()}
 */
class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuLayout layout;

    ScrollUpdateListener(SwipeMenuLayout menuLayout) {
        layout = menuLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast needs an animator built with ofInt.
        layout.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
