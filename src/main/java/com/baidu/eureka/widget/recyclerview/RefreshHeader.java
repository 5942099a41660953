/*
 * Pull-to-refresh header whose visible height is its layout-params height. onMove grows that
 * height while dragging, and animateHeightTo animates it. The state is an int: 1 while dragged
 * past the measured height, 0 below it, 3 while refreshing and 2 after complete. onRelease chooses
 * between refreshing and collapsing. complete animates the header back to zero, and then
 * HeaderAnimationListener resets the state and calls the completion listener.
 */
package com.baidu.eureka.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.eureka.R;

public class RefreshHeader implements VSRecyclerView.RefreshView {
    int state = 0;

    private LinearLayout headerView;

    public VSRecyclerView.RefreshCompleteListener onCompleteListener;

    public int headerHeight;

    public RefreshHeader(Context context) {
        this.initHeaderView(context);
    }

    private void initHeaderView(Context context) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_recyclerview_refresh_header, null);
        headerView.setPadding(0, 0, 0, 0);
        // Measures once to learn the natural height, which is both the pull threshold and the
        // height kept while refreshing; the height then starts at 0 so the header is hidden.
        headerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = headerView.getMeasuredHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView.setLayoutParams(lp);
    }

    @Override
    public void complete() {
        // State 2 is set first, so when the collapse ends the listener sees a state other than 3
        // and resets to 0.
        this.setState(2);
        resetHeader();

    }

    public void resetHeader(){
        animateHeightTo(0);
    }

    @Override
    public View getContentView() {
        return headerView;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int newState) {
        // Calls with the current state are ignored, so entering 3 twice never restarts the expand
        // animation.
        if (newState == state) return;
        if (newState == 3) {
            animateHeightTo(headerHeight);
        }
        state = newState;
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        // Example: with a measured height of 100, a release at 140 from state 1 gives state 3 and
        // returns true; a release at 60 collapses to 0 and returns false. If the header is already
        // refreshing, the call returns false but expands it again.
        if (getHeaderHeight() > headerHeight) {
            if (state < 3) {
                setState(3);
                isOnRefresh = true;
            }
        }
        if (state != 3) {
            animateHeightTo(0);
        }
        if (state == 3) {
            animateHeightTo(headerHeight);
        }
        return isOnRefresh;
    }

    @Override
    public void onMove(float delta, float sumDeltaY) {
        // Drag is damped to a third, so a sumDeltaY of 30 adds 10 pixels. While the header is
        // hidden, a negative offset is ignored; states 2 and 3 are left unchanged.
        float rate = sumDeltaY / 3;
        if (getHeaderHeight() > 0 || rate > 0) {
            setHeaderHeight((int) rate + getHeaderHeight());
            if (state <= 1) {
                if (getHeaderHeight() > headerHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    private void animateHeightTo(final int to) {
        // No animation runs when the header is already at the target, so in that case the end
        // listener and the completion callback do not fire.
        if (getHeaderHeight() == to) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderHeight(), to);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            setHeaderHeight(height);
        });
        animator.addListener(new HeaderAnimationListener(this, to));
        animator.start();
    }

    @Override
    public int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    public void setHeaderHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        this.onCompleteListener = listener;
    }

}
