/*
 * Animator update listener that hides the host's sticker toast once the animated value reaches 1.
 */
package com.baidu.ugc.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

class HideOnFullAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final UgcVideoCaptureActivity activity;

    HideOnFullAlphaListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        if (((Float) animation.getAnimatedValue()).floatValue() == 1.0f && this.activity.stickerToast.getVisibility() == View.VISIBLE) {
            this.activity.stickerToast.setVisibility(View.GONE);
        }
    }
}
