/*
 * Drives the drag-to-resize and the animated collapse or expand of the player's grandparent
 * container, keeping all sizes in static fields shared across calls. updateDrag handles a gesture
 * as three events: event 0 measures through initSizes, event 1 resizes, and event 2 picks the
 * final state and animates to it. animateToggle animates without a drag. Each frame goes through
 * applyLayout, which sizes and lifts the container, then applyPlayerSize, which sizes the player,
 * toggles its small view, fades the mirror layout and pads for a notch. Sizes must be measured
 * before any frame uses them.
 */
package com.baidu.eureka.page.play.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.eureka.library.ksplayer.KsPlayer;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.tools.utils.NotchUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;

public class PlayerLayoutHelper {
    private static final int ANIMATION_DURATION = 300;
    /**
     * How far the container is lifted at progress 0, scaled by 1 − progress. It is 9 dp unless
     * setOffset has been called.
     */
    private static int offset;
    private static int maxHeight;
    private static int minHeight;
    private static int fullHeight;
    /**
     * Tracks whether the player's small view is on across frames, so the player is only told when
     * the state flips.
     */
    private static boolean smallViewShown;
    /**
     * Once set, initSizes stops overwriting offset; nothing here clears it.
     */
    private static boolean heightOverridden;

    public static void setOffset(int offset) {
        PlayerLayoutHelper.offset = offset;
        heightOverridden = true;
    }

    /**
     * A null target leaves the previous values unchanged; before the first measurement they are
     * all 0.
     */
    private static void initSizes(View target) {
        if (target != null) {
            minHeight = DisplayUtils.dpToPx(target.getContext(), 55.0F);
            if (!heightOverridden) {
                offset = DisplayUtils.dpToPx(target.getContext(), 9.0F);
            }
            // The longer side of the activity content view, so the value is the same in either
            // orientation.
            maxHeight = getContentSize(target);
            // Reaches applyPlayerSize as its minWidth, the narrowest width the small view may
            // take.
            fullHeight = DisplayUtils.dpToPx(target.getContext(), 120.0F);
        }
    }

    /**
     * Handles one drag step: event 0 measures the sizes, 1 resizes by the distance y, 2 animates to the final state.
     *
     * @param player    Player instance.
     * @param callback  Call back interface.
     * @param velocityY Fling velocity.
     */
    public static void updateDrag(KsPlayer player, ViewGroup dragView, FrameLayout mirrorLayout, float y, int event, boolean isDown,
            float velocityY, LayoutCallback callback) {

        // The resized container is the player's grandparent; without it the event is ignored.
        View target = DisplayUtils.getParentView(DisplayUtils.getParentView(player));
        if (target == null) {
            return;
        }

        if (event == 0) {
            // Sizes are measured only at gesture start; events 1 and 2 reuse the values from the
            // last measurement.
            initSizes(player);
        }

        float currentHeight = target.getHeight();
        // Progress is 0 at minHeight and 1 at maxHeight. For example, min 100, max 1100 and a
        // current height of 600 give 0.5. Values above 1 are capped; values below 0 are not.
        float progress = (currentHeight - minHeight) / (maxHeight - minHeight);
        if (progress > 1) {
            progress = 1;
        }

        if (event == 1) {
            // A positive y shrinks the container. Reaching maxHeight switches to MATCH_PARENT, so
            // the container fills its parent instead of a fixed pixel height.
            int newHeight = (int) (currentHeight - y);
            if (newHeight < minHeight) {
                newHeight = minHeight;
            } else if (newHeight >= maxHeight) {
                newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            applyLayout(player, dragView, mirrorLayout, progress, newHeight);

        } else if (event == 2) {
            // true makes animateHeight run progress down to 0 (minHeight); false runs it up to 1
            // (full height). A fling faster than 150 in either direction overrides the half-way
            // rule: downward forces false and upward forces true. Example: progress 0.3 with a
            // downward fling of 400 gives false, so the container animates to full height.
            boolean willExpanded = progress < 0.5f;
            boolean fling = Math.abs(velocityY) > 150;

            if (willExpanded && isDown && fling) {
                willExpanded = false;
            } else if (!willExpanded && !isDown && fling) {
                willExpanded = true;
            } else {
                willExpanded = progress < 0.5f;
            }
            if (callback != null) {
                callback.onExpandChanged(willExpanded);
            }
            // Passing maxHeight as endVal scales frame heights against the content height measured
            // at event 0.
            animateHeight(player, dragView, mirrorLayout, maxHeight, willExpanded, progress, callback);
        }
    }

    /**
     * isDown true animates progress from 1 down to 0, and false from 0 up to 1, each over the full
     * 300 ms. Nothing happens when no content size can be read.
     */
    public static void animateToggle(KsPlayer player, ViewGroup dragView, FrameLayout mirrorLayout, boolean isDown, LayoutCallback callback) {
        int contentSize = getContentSize(player);
        if (contentSize > 0) {
            initSizes(player);
            animateHeight(player, dragView, mirrorLayout, contentSize, isDown, isDown ? 1 : 0, callback);
        }
    }

    private static void animateHeight(KsPlayer player, ViewGroup dragView, FrameLayout mirrorLayout,
            int endVal, boolean isDown, float currentFraction, LayoutCallback callback) {

        View target = DisplayUtils.getParentView(DisplayUtils.getParentView(player));
        if (DisplayUtils.getParentView(target) == null) {
            return;
        }

        ValueAnimator animator;
        if (isDown) {
            animator = ValueAnimator.ofFloat(currentFraction, 0);
        } else {
            animator = ValueAnimator.ofFloat(currentFraction, 1);
        }
        animator.setTarget(target);
        float time;
        // Duration scales with the distance left: a release at progress 0.5 takes 150 ms, and one
        // already at its end takes 0.
        if (isDown) {
            time = currentFraction * ANIMATION_DURATION;
        } else {
            time = (1 - currentFraction) * ANIMATION_DURATION;
        }
        animator.setDuration((int) time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // The height is endVal × progress, held at minHeight or above and switched to
            // MATCH_PARENT once it reaches endVal. For example, endVal 1920 at progress 0.5 gives
            // 960.
            int height = (int) (endVal * progress);
            if (height < minHeight) {
                height = minHeight;
            } else if (height >= endVal) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            applyLayout(player, dragView, mirrorLayout, progress, height);
        });
        // Reports isDown as the finished direction and may snap the mirror layout's alpha to 1.
        animator.addListener(new AnimatorEndListener(callback, isDown, mirrorLayout));
        animator.start();
    }

    /**
     * On each frame the container is 95% of the screen's shorter side wide at progress 0 and full
     * width (MATCH_PARENT) at 1, and it is lifted by offset × (1 − progress). For example, a 1080
     * side at progress 0.5 gives 0.975 × 1080 = 1053 px.
     */
    private static void applyLayout(KsPlayer player, ViewGroup dragView, FrameLayout mirrorLayout, float progress, int height) {
        View target = DisplayUtils.getParentView(DisplayUtils.getParentView(player));
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int width = DisplayUtils.getShorterSide(target.getContext());
        int midPintWidth = (int) ((0.95f + progress / 20) * width);
        float minWidth = width * 0.95f;
        // Holds the width at 95% for progress below 0, which updateDrag passes when the container
        // is shorter than minHeight.
        if (midPintWidth < minWidth) {
            midPintWidth = (int) minWidth;
        } else if (midPintWidth >= width) {
            midPintWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.width = midPintWidth;
        params.height = height;

        target.setLayoutParams(params);
        target.setTranslationY(-offset * (1 - progress));
        // The inverse of progress: 1 at the smallest size and 0 at full size.
        float fraction = 1 - progress;
        applyPlayerSize(player, dragView, mirrorLayout, fraction, fullHeight, minHeight, height);
    }

    private static void applyPlayerSize(KsPlayer player, ViewGroup currentDragView, FrameLayout mirrorLayout, float fraction, int minWidth,
            int smallVideoHeight, int videoHeight) {
        float maxHeight = player.getDefaultPlayerHeight();
        float maxWidth = player.getDefaultPlayerWidth();

        ViewGroup.LayoutParams playerLayoutParams = player.getLayoutParams();
        // This threshold runs from the player's default height at fraction 0 down to
        // smallVideoHeight + 80 at fraction 1. For example, default 600, min 165 and fraction 0.5
        // give 600 − 355 × 0.5 = 422.
        int h4SmallVideoHeight = (int) (maxHeight - (maxHeight - smallVideoHeight - 80) * fraction);
        int height = smallVideoHeight;
        int width;
        // The player switches to its small view once the container height is at or below the
        // threshold, and back once it rises above. A MATCH_PARENT height (−1) never counts as
        // small, because videoHeight must be positive.
        if (!smallViewShown && videoHeight > 0 && videoHeight <= h4SmallVideoHeight) {
            smallViewShown = true;
            player.setSmallViewVisibility(true);
        } else if (smallViewShown && videoHeight > h4SmallVideoHeight) {
            smallViewShown = false;
            player.setSmallViewVisibility(false);
        }
        if (!smallViewShown) {
            // In the normal view the player takes the threshold height, capped at its default
            // height and kept at smallVideoHeight or above.
            if (h4SmallVideoHeight >= height) {
                if (h4SmallVideoHeight > maxHeight) {
                    height = (int) maxHeight;
                } else {
                    height = h4SmallVideoHeight;
                }
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            player.setLayoutSize(width, -1, true);
        } else {
            // In the small view the width shrinks from the default width toward minWidth as the
            // container falls from smallVideoHeight + 80 to smallVideoHeight. It is then held at
            // minWidth or above and at the player's current width or below. Example: width 1080,
            // minWidth 330, videoHeight 205 and height 165 give 1080 − 750 × 0.5 = 705.
            width = (int) (maxWidth - (maxWidth - minWidth) * (1 - (videoHeight - height) / 80f));
            if (width < minWidth) {
                width = minWidth;
            } else {
                if (width > player.getWidth()) {
                    width = player.getWidth();
                }
            }
            height = videoHeight;
            player.setLayoutSize(width, -1, false);
        }
        // The computed width goes only to setLayoutSize; the layout params always keep full width.
        playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerLayoutParams.height = height;
        player.setLayoutParams(playerLayoutParams);

        if (currentDragView != null) {
            ViewGroup.LayoutParams dragViewLayoutParams = currentDragView.getLayoutParams();
            dragViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dragViewLayoutParams.height = height;
        }

        // Mirror alpha is progress − 0.2, held at 0 or above. It stays hidden until progress
        // passes 0.2 and peaks at 0.8.
        float fractionHolder = 1 - fraction - 0.2f;
        if (fractionHolder < 0) {
            fractionHolder = 0;
        }
        mirrorLayout.setAlpha(fractionHolder);

        // On notched screens the mirror's parent gets top padding that grows with progress up to
        // the full status bar height. This code casts the mirror's context to Activity and its
        // parent to RelativeLayout.
        if (NotchUtils.hasNotch((Activity) mirrorLayout.getContext())) {
            RelativeLayout parentView = (RelativeLayout) DisplayUtils.getParentView(mirrorLayout);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(mirrorLayout.getContext());
            parentView.setPadding(0, (int) (statusBarHeight * (1 - fraction)), 0, 0);
        }
    }

    /**
     * Returns the larger dimension of the content view: 0 before layout, or when the context is
     * not an Activity.
     */
    private static int getContentSize(View target) {
        int measuredHeight = 0;
        if (target != null && target.getContext() instanceof Activity) {
            View contentView = ((Activity) target.getContext()).findViewById(android.R.id.content);
            if (contentView != null) {
                measuredHeight = Math.max(contentView.getHeight(), contentView.getWidth());
            }
        }

        return measuredHeight;
    }

    /**
     * onExpandChanged fires once, when updateDrag picks the final state and before it animates;
     * onAnimationFinished fires on end or cancel with the animation's flag.
     */
    public interface LayoutCallback {
        void onExpandChanged(boolean toExpand);

        void onAnimationFinished(boolean toExpand);
    }
}
