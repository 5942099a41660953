/*
 * A RecyclerView subclass that claims a touch gesture only when the movement suits the axes its
 * layout manager can scroll, so a drag along the other axis is left to enclosing views. It records
 * where the tracked pointer went down. Until the list is already dragging, each move is checked
 * against its own touch slop before the base class may intercept. The slop is kept in step with
 * setScrollingTouchSlop.
 */
package com.baidu.eureka.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class NestingRecyclerView extends VSRecyclerView {
    /**
     * The list's own copy of the slop used in the move test. Every constructor sets it from
     * ViewConfiguration.
     */
    private int mTouchSlop;
    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public NestingRecyclerView(Context context) {
        super(context);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = ev.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                mInitialTouchX = (int) (ev.getX() + 0.5f);
                mInitialTouchY = (int) (ev.getY() + 0.5f);
            }
            break;

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A newly added finger becomes the tracked pointer, and measurement restarts from
                // where it went down.
                mScrollPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(ev, mScrollPointerId);
                // The tracked pointer is missing from this event, so the gesture is not
                // intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);

                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;

                    boolean startScroll = false;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // A horizontal start needs movement beyond the slop and either horizontal
                    // dominance or a layout that can also scroll vertically. For a horizontal-only
                    // list with a slop of 8, dx 10 with dy 20 fails, so the drag goes to the
                    // parent, while dx 20 with dy 10 passes.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The base class sees this move only when a scroll should start. Once the list
                    // is dragging, moves reach the base class through the final call instead.
                    return startScroll && super.onInterceptTouchEvent(ev);
                }
            }
            break;
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }

    }

    public NestingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public NestingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }
}
