/*
 * Pull-to-refresh header with three dots. Dragging grows its layout height, and a release past the
 * measured height enters refreshing. Refreshing expands the header to that height and starts a 300
 * ms timer that moves one red dot left, center, right. complete stops the timer, sets state 2 and
 * collapses after a 300 ms delay. When the collapse ends, VsHeaderAnimationListener resets the
 * state, greys the dots and notifies the completion listener. setState, complete and the timer
 * callback all share the stage counter and the timer disposable.
 */
package com.baidu.eureka.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.ThreadUtils;

import io.reactivex.disposables.Disposable;

public class VsRefreshHeader implements VSRecyclerView.RefreshView {
    private static final int STATE_IDLE = 0; // 初始状态
    private static final int STATE_STAGE_ONE = 1; // 第一阶段
    private static final int STATE_STAGE_TWO = 2; // 第二阶段
    private static final int STATE_REFRESHING = 3; // 加载中
    private View headerView;
    private View leftPoint;
    private View centerPoint;
    private View rightPoint;
    int state = STATE_IDLE;
    /**
     * Dot position used by the timer: 0 before the first tick, then 1, 2, 3, 1 and so on. Only
     * complete sets it back to 0; leaving refreshing any other way keeps the value.
     */
    private int stage = 0;

    public int headerHeight;
    /**
     * Holds the latest interval subscription; it is disposed when the header leaves refreshing or
     * finishes.
     */
    private Disposable stageTimer;

    public VSRecyclerView.RefreshCompleteListener onCompleteListener;

    private Context context;

    public VsRefreshHeader(Context context) {
        this.context = context;
        this.initHeaderView(context);
    }

    private void initHeaderView(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview_refresh_vs_header, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView.setLayoutParams(params);
        headerView.setPadding(0, 0, 0, 0);
        leftPoint = headerView.findViewById(R.id.view_point_left);
        centerPoint = headerView.findViewById(R.id.view_point_center);
        rightPoint = headerView.findViewById(R.id.view_point_right);
        headerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public void complete() {
        this.stage = 0;
        stopStageTimer();
        this.setState(2);
        // The collapse starts after a 300 ms pause rather than at once.
        ThreadUtils.delay(300L, tick -> collapseHeader());
    }

    private void collapseHeader() {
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
        // Calls with the current state are ignored, so one refresh never starts a second timer.
        if (newState == state) return;
        if (newState == STATE_REFRESHING) {
            // Entering refreshing greys the dots, starts the cycle from the current stage and
            // expands the header; any other state stops the cycle and greys the dots.
            applyStageColors(0);
            startStageTimer();
            animateHeightTo(this.headerHeight);
        } else {
            stopStageTimer();
            applyStageColors(0);
        }
        state = newState;
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void animateHeightTo(final int to) {
        // Unlike RefreshHeader, there is no early return at the target height, so the end listener
        // fires even when the height does not change.
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderHeight(), to);
        animator.setDuration(400).start();
        animator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            setHeaderHeight(height);
        });
        animator.addListener(new VsHeaderAnimationListener(this, to));
        animator.start();
    }

    private void startStageTimer() {
        // Ticks every 300 ms and updates stage, so a fresh refresh shows the red dot left, then
        // center, then right, then left again.
        this.stageTimer = ThreadUtils.interval(300L, tick -> {
            switch (stage) {
                case 0:
                    stage = 1;
                    break;
                case 1:
                    stage = 2;
                    break;
                case 2:
                    stage = 3;
                    break;
                case 3:
                    stage = 1;
                    break;
                default:
                    break;
            }
            applyStageColors(stage);
        });
    }

    private void stopStageTimer() {
        // The field is null before the first refresh; only a live subscription is disposed, so
        // repeated stops have no further effect.
        if (stageTimer != null && !stageTimer.isDisposed()) {
            stageTimer.dispose();
        }
    }

    @Override
    public boolean onRelease() {
        boolean updateData = false;
        // Example: with a measured height of 120, a release at 150 from state 0 or 1 enters
        // refreshing and returns true; a release at 100 collapses to 0. If the header is already
        // refreshing, the call returns false and expands it again.
        if (this.getHeaderHeight() > this.headerHeight) {
            if (this.state < STATE_REFRESHING) {
                this.setState(STATE_REFRESHING);
                updateData = true;
            }
        }
        if (this.state != STATE_REFRESHING) {
            this.animateHeightTo(0);
        }
        if (this.state == STATE_REFRESHING) {
            this.animateHeightTo(this.headerHeight);
        }
        return updateData;
    }

    @Override
    public void onMove(float delta, float sumDeltaY) {
        // Drag is damped to a third, so a sumDeltaY of 60 adds 20 pixels. Dragging does not change
        // states 2 and 3.
        float realOffset = sumDeltaY / 3;
        if (this.getHeaderHeight() > 0 || realOffset > 0) {
            setHeaderHeight((int) realOffset + this.getHeaderHeight());
            if (state <= STATE_STAGE_ONE) {
                if (this.getHeaderHeight() > this.headerHeight) {
                    this.setState(STATE_STAGE_ONE);
                } else {
                    this.setState(STATE_IDLE);
                }
            }
        }
    }

    void applyStageColors(int stage) {
        // All three dots are reset to grey first, then at most one turns red; stage 0 or an
        // unknown value leaves them all grey.
        leftPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_grey));
        centerPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_grey));
        rightPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_grey));
        switch (stage) {
            case 0:
                break;
            case 1:
                leftPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_red));
                break;
            case 2:
                centerPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_red));
                break;
            case 3:
                rightPoint.setBackground(context.getResources().getDrawable(R.drawable.bg_recyclerview_refresh_header_red));
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnCompleteListener(VSRecyclerView.RefreshCompleteListener listener) {
        this.onCompleteListener = listener;
    }

}
