/*
 * Pull-to-refresh header for VSRecyclerView whose height follows the user's drag and is animated
 * back to zero or to a resting refresh height. onMove grows the container by a third of the drag
 * and flips state between 0 and 1 around refreshThreshold. onRelease decides whether to enter
 * STATE_REFRESHING, and complete() sets state 2 and animates the header closed. Each height
 * animation ends in OffsetAnimatorListener, which shares targetHeight, state and refreshListener
 * with this class and reports completion once the header has shrunk to zero.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.eureka.widget.loading.EurekaRefreshView;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class EurekaRefreshHeader implements VSRecyclerView.RefreshView {

    private FrameLayout container;
    private EurekaRefreshView refreshView;

    /**
     * This is the height in pixels past which a release starts a refresh, and also the height the
     * header rests at while refreshing. initView sets it to 120.
     */
    public int refreshThreshold;

    public VSRecyclerView.RefreshCompleteListener refreshListener;

    /**
     * The height the latest animation heads toward. animateHeight uses it to skip a second
     * animation to the same non-zero height, and OffsetAnimatorListener resets it to 0 whenever an
     * animation ends.
     */
    int targetHeight;
    int state = 0;

    private ValueAnimator heightAnimator;

    public EurekaRefreshHeader(Context context) {
        initView(context);
    }

    @Override
    public boolean onRelease() {
        int current = getHeaderHeight();
        boolean isComplete = false;
        // A refresh starts only when the header is taller than refreshThreshold and state is below
        // STATE_REFRESHING. In that case the method returns true.
        if (getHeaderHeight() > refreshThreshold && state < VSRecyclerView.STATE_REFRESHING) {
            setState(VSRecyclerView.STATE_REFRESHING);
            isComplete = true;
        }

        // A release that is not refreshing collapses the header, while a refreshing one snaps to
        // the threshold. For example, a header dragged to 200 settles at 120.
        if (state != VSRecyclerView.STATE_REFRESHING) {
            animateHeight(0);
        }

        if (state == VSRecyclerView.STATE_REFRESHING) {
            animateHeight(refreshThreshold);
        }

        return isComplete;
    }

    @Override
    public void complete() {
        setState(2);
        resetHeight();
    }

    public void resetHeight() {
        animateHeight(0);
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        // Setting the current state again does nothing, so onMove can call this on every move
        // event without restarting the indicator animation.
        if (state == this.state) {
            return;
        }
        if (state == VSRecyclerView.STATE_REFRESHING) {
            animateHeight(refreshThreshold);
            refreshView.setRadius(refreshThreshold);
            refreshView.startAnimation();
        } else if (state == 2) {
            refreshView.stopAnimation();
        } else {
            refreshView.stopAnimation();
        }

        this.state = state;
    }

    /**
     * The container starts at height 0, so the header stays hidden until dragged, and the 132x24
     * indicator stays centered inside it.
     */
    private void initView(Context context) {
        container = new FrameLayout(context);
        final int AppearPadding = 120;
        refreshView = new EurekaRefreshView(context);
        refreshView.setRadius(0);
        refreshThreshold = AppearPadding;
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(132, 24);
        params.gravity = Gravity.CENTER;
        container.addView(refreshView, params);
    }

    private void animateHeight(int tar) {
        if (this.getHeaderHeight() == tar) {
            return;
        }

        // A repeat request for the same non-zero target is dropped. A zero target is never skipped
        // here, because targetHeight returns to 0 after each animation; only the height check
        // above can stop it.
        if (tar == targetHeight) {
            if (tar != 0) {
                return;
            }
        }
        targetHeight = tar;
        ValueAnimator anim;
        anim = ValueAnimator.ofInt(getHeaderHeight(), tar);
        anim.setDuration(400);
        anim.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            setHeight(height);
        });

        anim.addListener(new OffsetAnimatorListener(this, tar));
        heightAnimator = anim;
        anim.start();
    }

    @Override
    public void onMove(float delta, float sumDeltaY) {
        // A running collapse is cancelled with its listeners removed first, so that
        // OffsetAnimatorListener does not reset state or call refreshListener.complete() while the
        // user drags again. An animation toward a non-zero height keeps running.
        if (heightAnimator != null && heightAnimator.isRunning() && targetHeight == 0) {
            heightAnimator.removeAllListeners();
            heightAnimator.cancel();
        }
        final float rate = 3;
        // The drag is damped by a factor of 3, so a sumDeltaY of 90 adds 30 pixels to the height.
        float dragDistance = (sumDeltaY / rate);

        // The header grows from zero only on a positive drag. Once it is visible, negative drags
        // shrink it, and setHeight floors the height at 0.
        if (getHeaderHeight() > 0 || dragDistance > 0) {
            setHeight(getHeaderHeight() + (int) dragDistance);
            // Only states 0 and 1 toggle around the threshold. Higher states are left to onRelease
            // and complete().
            if (state <= 1) {
                if (getHeaderHeight() > refreshThreshold) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public int getHeaderHeight() {
        return container.getLayoutParams().height;
    }

    public void setHeight(int h) {
        // Negative heights clamp to 0, and the indicator radius follows the height.
        h = h >= 0 ? h : 0;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = h;
        container.setLayoutParams(layoutParams);
        refreshView.setRadius(h);
    }

    @Override
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        refreshListener = listener;
    }
}
