/*
 * Puts the three dots of an EurekaRefreshView back at their resting spread (left edge, centre,
 * right edge) and redraws when its animator set is cancelled.
 */
package com.baidu.eureka.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RefreshCancelListener extends AnimatorListenerAdapter {
    final EurekaRefreshView view;
    RefreshCancelListener(EurekaRefreshView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.firstPoint.x = view.radius;
        view.secondPoint.x = view.width / 2;
        view.thirdPoint.x = view.width - view.radius;
        view.invalidate();
    }
}
