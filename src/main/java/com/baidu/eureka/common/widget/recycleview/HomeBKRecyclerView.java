/*
 * Narrows when the list takes over a touch gesture: a move is intercepted only once the tracked
 * pointer has travelled past touchSlop, from where it went down, along an axis allowed by the
 * layout manager's g() or h() checks. Down and pointer-down events record the tracked pointer and
 * its rounded start point, and move events compare against that point unless the list is already
 * dragging. touchSlop follows setScrollingTouchSlop, and refresh and load-more behaviour come
 * unchanged from BKRecyclerView.
 */
package com.baidu.eureka.common.widget.recycleview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HomeBKRecyclerView extends BKRecyclerView {
    private int touchSlop;
    /**
     * Stays -1 until the first down event records a pointer.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int downX;
    private int downY;
    private static final int INVALID_POINTER_ID = -1;

    public HomeBKRecyclerView(Context context) {
        super(context);
        initView();
    }

    public HomeBKRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBKRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs in every constructor after BKRecyclerView's own setup; the base initView is private, so
     * both run.
     */
    private void initView() {
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other value leaves touchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.a(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.a(e);
        final int actionIndex = MotionEventCompat.b(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.b(e, 0);
                // Adding 0.5f before the int cast rounds a non-negative coordinate to the nearest
                // pixel, so 10.6 becomes 11.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new pointer becomes the tracked one and its position becomes the start point,
                // so the slop test starts over from it.
                activePointerId = MotionEventCompat.b(e, actionIndex);
                downX = (int) (MotionEventCompat.c(e, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.d(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.a(e, activePointerId);
                // A negative index leaves the event uncaptured.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.c(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.d(e, index) + 0.5f);
                // Once the list is already dragging, the slop test is skipped and super decides.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }
                final int dx = x - downX;
                final int dy = y - downY;
                boolean startScroll = false;
                final boolean canScrollHorizontally = getLayoutManager().g();
                final boolean canScrollVertically = getLayoutManager().h();
                // On a vertical-only list with touchSlop 8, a move of dx 5, dy 12 starts a scroll,
                // but dx 20, dy 12 does not: the vertical move must be at least as large as the
                // horizontal one unless horizontal scrolling is also possible.
                if (canScrollHorizontally
                        && Math.abs(dx) > touchSlop
                        && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                    startScroll = true;
                }
                if (canScrollVertically
                        && Math.abs(dy) > touchSlop
                        && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                    startScroll = true;
                }
                // super only sees the move once the slop test passes; otherwise the move is not
                // intercepted and the children keep it.
                return startScroll && super.onInterceptTouchEvent(e);
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
