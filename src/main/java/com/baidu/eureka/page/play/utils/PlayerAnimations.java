/*
 * Builds vertical slide animations that move a view between its resting position and an offset
 * below it. slideIn runs from the offset to 0 in 250 ms, and slideOut runs the reverse in 200 ms,
 * both decelerating. The caller must start the returned AnimatorSet; null comes back when the
 * activity or target is null. The offset is computed from the first activity seen and cached for
 * the whole process.
 */
package com.baidu.eureka.page.play.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;

public class PlayerAnimations {
    private static final long SLIDE_IN_DURATION = 250;
    private static final long SLIDE_OUT_DURATION = 200;
    /**
     * 0 means not yet computed; see getOffset.
     */
    private static int cachedOffset = 0;

    public static AnimatorSet slideIn(Activity activity, View target) {
        if (activity == null || target == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet overrides the durations of its child animators.
        animatorSet.setDuration(SLIDE_IN_DURATION);
        ObjectAnimator objectAnimator = createTranslation(target, getOffset(activity), getZeroOffset(activity));

        if (objectAnimator != null) {
            animatorSet.playTogether(objectAnimator);
        }
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    public static AnimatorSet slideOut(Activity activity, View target) {
        if (activity == null || target == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(SLIDE_OUT_DURATION);
        ObjectAnimator objectAnimator = createTranslation(target, getZeroOffset(activity), getOffset(activity));

        if (objectAnimator != null) {
            animatorSet.playTogether(objectAnimator);
        }
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    private static ObjectAnimator createTranslation(View target, int from, int to) {
        return ObjectAnimator.ofFloat(target, "translationY", from, to);
    }

    private static int getOffset(Context context) {
        if (cachedOffset == 0) {
            // Screen height minus the default player height plus the status bar height. For
            // example, 1920 − 600 + 60 gives 1380 px. After that the value is reused, even if the
            // screen size changes; a computed result of 0 is recomputed on every call.
            cachedOffset = (int) (ScreenUtils.getScreenHeight(context) - context.getResources().getDimension(R.dimen.default_player_height)
                    + StatusBarUtils.getStatusBarHeight(context));
        }
        return cachedOffset;
    }

    private static int getZeroOffset(Context context) {
        // The view's untranslated resting position.
        return 0;
    }
}
