/*
 * Marks a SwipeMenuLayout as closed only when its close animation ends, so isOpened reflects the
 * settled state and not the moment the animation starts.
 */
package com.baidu.eureka.page.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 关闭动画监听 {@link SwipeMenuLayout#smoothClose()}
 */
class CloseAnimatorListener extends AnimatorListenerAdapter{
    final SwipeMenuLayout layout;

    CloseAnimatorListener(SwipeMenuLayout menuLayout) {
        layout = menuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isOpened = false;
    }
}
