/*
 * Shows a spot view when its animator starts and hides it again when that animator ends, so the
 * spot is seen only during its own sweep.
 */
package com.baidu.eureka.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SpotVisibilityListener extends AnimatorListenerAdapter {
    final SpotsLoadingView host;
    final View view;
    SpotVisibilityListener(SpotsLoadingView host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
