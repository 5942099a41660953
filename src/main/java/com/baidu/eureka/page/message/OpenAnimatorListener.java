/*
 * Marks a SwipeMenuLayout as open only once its expand animation ends, so isOpened reflects the
 * settled state and not the start of the animation.
 */
package com.baidu.eureka.page.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 打开动画监听 {@link SwipeMenuLayout#smoothExpand()}
 */
class OpenAnimatorListener extends AnimatorListenerAdapter {
    final SwipeMenuLayout layout;

    OpenAnimatorListener(SwipeMenuLayout menuLayout) {
        layout = menuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isOpened = true;
    }
}
