/*
 * A row container that slides sideways to reveal a menu: child 0 is the content and every later
 * visible child belongs to the menu, laid out past the content's right edge, or left of it when
 * rightSide is false. dispatchTouchEvent scrolls the whole layout with the finger, clamps the
 * scroll to the menu width, and on release uses fling speed or a 40% distance threshold to call
 * smoothExpand or smoothClose. The static viewCache holds the row that is open or opening, so
 * touching another row first closes it, and the static touchInProgress refuses a second row's
 * ACTION_DOWN while a gesture runs. onInterceptTouchEvent takes events from children once a drag
 * starts or when a release lands on the content of an open row.
 */
package com.baidu.eureka.page.message;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.baidu.eureka.R;

/**
 * 消息滑动删除
 */
public class SwipeMenuLayout extends ViewGroup {

    // 菜单动画结束后是否处于展开状态
    boolean isOpened;
    // 菜单的宽度
    private int menuWidth;
    /**
     * Set on release when the finger ended more than touchSlop from where it went down;
     * onInterceptTouchEvent then claims ACTION_UP.
     */
    private boolean hasMoved;
    //上次的坐标
    private PointF lastPoint = new PointF();
    //按下时的坐标
    private PointF downPoint = new PointF();
    // 滑动的阀值
    private int touchSlop;
    // 子View的最大高度
    private int maxChildHeight;
    // 最大加速
    private int maxFlingVelocity;
    //快速滑动的速度
    private VelocityTracker velocityTracker;
    /**
     * Pointer id from ACTION_DOWN, used to read that finger's X velocity on release.
     */
    private int pointerId;
    //滑动距离的阀值
    private int swipeThreshold;
    //展开时的动画
    private ValueAnimator openAnimator;
    //关闭时的动画
    private ValueAnimator closeAnimator;
    // content view
    private View contentView;
    //缓存
    private static SwipeMenuLayout viewCache;
    //是否允许左右滑动
    private boolean swipeEnabled;
    //true 如果误触则不展开菜单
    private boolean touchBlocked;
    /**
     * Cleared once a single move step exceeds touchSlop; a release on an open row's content closes
     * the menu only while this is still true.
     */
    private boolean allowClick = true;
    /**
     * Shared by every row: true from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so
     * another row's ACTION_DOWN is refused meanwhile.
     */
    private static boolean touchInProgress;

    // 触摸时是否关闭其他已展开的菜单
    private boolean closeOthersOnTouch;

    // true：菜单在右侧，false：菜单在左侧
    private boolean rightSide;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        //滑动的阀值
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        swipeEnabled = true;
        closeOthersOnTouch = true;
        rightSide = true;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
        // Only attributes that carry a value are visited, so unset ones keep the defaults above.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // 0：关闭其他菜单，1：菜单位置，2：是否允许滑动
            if (attr == 2) {
                swipeEnabled = a.getBoolean(attr, true);
            } else if (attr == 0) {
                closeOthersOnTouch = a.getBoolean(attr, true);
            } else if (attr == 1) {
                rightSide = a.getBoolean(attr, true);
            }
        }
        // Returns the TypedArray to its pool; it must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clickable views consume ACTION_DOWN, so the rest of the gesture keeps reaching this
        // layout even when the children have no listeners.
        setClickable(true);
        menuWidth = 0;
        maxChildHeight = 0;
        int contentWidth = 0;
        int childCount = getChildCount();
        // Without an exact height, MATCH_PARENT children cannot get one yet, so they are measured
        // again at the row's final height.
        final boolean measureMatchParentChildren =
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean isNeedMeasureChildHeight = false;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setClickable(true);
            if (childView.getVisibility() != GONE) {
                //测量
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                // generateLayoutParams gives XML children MarginLayoutParams, which this cast
                // needs.
                final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
                if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {
                    isNeedMeasureChildHeight = true;
                }
                // Index 0 sets the row's width; the widths of all later visible children add up to
                // menuWidth, the furthest the row can scroll. If child 0 is GONE the width is 0
                // and contentView keeps its earlier value.
                if (i > 0) {
                    menuWidth += childView.getMeasuredWidth();
                } else {
                    contentWidth = childView.getMeasuredWidth();
                    contentView = childView;
                }
            }
        }
        //自己的宽高
        setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(),
                maxChildHeight + getPaddingTop() + getPaddingBottom());
        //滑动的阀值
        swipeThreshold = menuWidth * 4/10;

        if (isNeedMeasureChildHeight) {
            forceUniformHeight(childCount, widthMeasureSpec);
        }
    }

    /**
     * Child里面有MATCH_PARENT的情况
     */
    private void forceUniformHeight(int count, int widthMeasureSpec) {

        // The row height just set becomes an exact height for each MATCH_PARENT child.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // The width is pinned to the measured width so only the height changes, then
                    // restored so later passes start from the declared value.
                    final int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();
                    //重新测量
                    measureChildWithMargins(child, widthMeasureSpec, 0, uniformMeasureSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // viewLeft moves rightwards across the content and right-side menu items; viewRight moves
        // leftwards from the left padding for a left-side menu.
        int viewLeft = 0;
        int viewRight = 0;
        final int childCount = getChildCount();
        viewLeft += getPaddingLeft();
        viewRight = viewRight + getPaddingLeft() + 0;

        //layout content view and menu view
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int childWidth = 0;
            if (i == 0) {
                childView.layout(viewLeft, getPaddingTop(),
                        viewLeft + childView.getMeasuredWidth(),
                        getPaddingTop() + childView.getMeasuredHeight());
                childWidth = childView.getMeasuredWidth();
            } else {
                // Right-side items follow the content beyond its right edge; with content 1080 px
                // wide and no padding, the first item starts at x 1080.
                if (rightSide) {
                    childView.layout(viewLeft, getPaddingTop(),
                            viewLeft + childView.getMeasuredWidth(),
                            getPaddingTop() + childView.getMeasuredHeight());
                    childWidth = childView.getMeasuredWidth();
                } else {
                    // Left-side items stack leftwards into negative x and are revealed by negative
                    // scroll; childWidth stays 0, so viewLeft does not move.
                    childView.layout(viewRight - childView.getMeasuredWidth(), getPaddingTop(),
                            viewRight,
                            getPaddingTop() + childView.getMeasuredHeight());
                    viewRight = viewRight - childView.getMeasuredWidth();
                }
            }
            viewLeft = viewLeft + childWidth;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Used at the next layout and the next touch; the current scroll is left as it is.
     */
    public SwipeMenuLayout setRightSide(boolean rightSide) {
        this.rightSide = rightSide;
        return this;
    }

    public boolean isRightSide() {
        return this.rightSide;
    }

    public SwipeMenuLayout setCloseOthersOnTouch(boolean closeOthers) {
        closeOthersOnTouch = closeOthers;
        return this;
    }

    public boolean isCloseOthersOnTouch() {
        return this.closeOthersOnTouch;
    }

    /**
     * When false, dispatch and intercept skip all swipe handling.
     */
    public void setSwipeEnable(boolean enable) {
        swipeEnabled = enable;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled == false) {
            return super.dispatchTouchEvent(ev);
        }

        // Every event, ACTION_DOWN included, feeds the tracker, so the velocity read on release
        // covers the whole gesture.
        trackVelocity(ev);

        VelocityTracker verTracker = velocityTracker;
        float delta = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // These per-gesture flags are reset before the refusal check, so even a refused
                // ACTION_DOWN clears them.
                allowClick = true;
                hasMoved = false;
                touchBlocked = false;
                // Another row is mid-gesture; returning false on ACTION_DOWN means this row gets
                // no more events from this gesture.
                if (touchInProgress) {
                    return false;
                }
                touchInProgress = true;
                //记录按下的位置
                lastPoint.set(ev.getRawX(), ev.getRawY());
                downPoint.set(ev.getRawX(), ev.getRawY());
                // viewCache set means some row is open or opening. If it is this row, it stays
                // open; otherwise that row starts closing and, with closeOthersOnTouch, the rest
                // of this gesture cannot swipe. Either way the parent is told not to intercept.
                if (viewCache != null) {
                    if (viewCache != this) {
                        // 有其他菜单展开
                        viewCache.smoothClose();
                        // 关闭已打开的菜单，并且拦截当前Touch事件
                        touchBlocked = closeOthersOnTouch;
                    }
                    // 已有展开的Item, 禁掉父类的touch处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                //记录手指的id
                pointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A blocked gesture only passes events through, so the touch that closes another
                // row cannot also open this one.
                if (touchBlocked) {
                    return super.dispatchTouchEvent(ev);
                }
                //计算偏移量
                delta = lastPoint.x - ev.getRawX();
                // Also holds when the row is already scrolled by more than 10 px, so on an open
                // row the parent is kept from intercepting even before the finger moves far.
                if (Math.abs(delta) > 10 || Math.abs(getScrollX()) > 10) {
                    // 开始左右滑动，拦截父类的touch处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (Math.abs(delta) > touchSlop) {
                    // 不是Click事件
                    allowClick = false;
                }
                // 移动
                scrollBy((int) delta, 0);
                // Right-side scroll stays within 0..menuWidth and left-side within -menuWidth..0;
                // with menuWidth 300, a scroll of 280 plus a delta of 40 gives 320, which is
                // clamped to 300.
                if (rightSide) {
                    //越界修正
                    if (getScrollX() < 0) {
                        scrollTo(0, 0);
                    }
                    if (getScrollX() > menuWidth) {
                        scrollTo(menuWidth, 0);
                    }
                } else {
                    //越界修正
                    if (getScrollX() < -menuWidth) {
                        scrollTo(-menuWidth, 0);
                    }
                    if (getScrollX() > 0) {
                        scrollTo(0, 0);
                    }
                }

                // The next move measures its delta from here.
                lastPoint.set(ev.getRawX(), ev.getRawY());
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Total travel since ACTION_DOWN, not the last step, decides hasMoved.
                if (Math.abs(ev.getRawX() - downPoint.x) > touchSlop) {
                    hasMoved = true;
                }
                if (!touchBlocked) {
                    // Velocity in pixels per second, capped at the system maximum.
                    verTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    final float velocityX = verTracker.getXVelocity(pointerId);
                    // Above 1000 px/s direction alone decides: a leftward fling expands a
                    // right-side menu and closes a left-side one, and a rightward fling does the
                    // reverse. Slower releases go by distance: with a threshold of 100, a scroll
                    // of 120 expands and 80 closes.
                    if (Math.abs(velocityX) > 1000) {
                        if (velocityX < -1000) {
                            if (rightSide) {
                                smoothExpand();
                            } else {
                                smoothClose();
                            }
                        } else {
                            if (rightSide) {
                                smoothClose();
                            } else {
                                smoothExpand();
                            }
                        }
                    } else {
                        if (Math.abs(getScrollX()) > swipeThreshold) {
                            smoothExpand();
                        } else {
                            smoothClose();
                        }
                    }
                }
                // Runs on every release or cancel, blocked or not, so the next gesture gets a
                // fresh tracker and the shared flag is free.
                recycleVelocityTracker();
                touchInProgress = false;
                break;
            }
        }
        // Apart from the refused ACTION_DOWN and blocked moves, events are passed on here, so
        // onInterceptTouchEvent and the children still see them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An open row leaving the window starts closing and stops being the shared open row.
        if (this == viewCache) {
            viewCache.smoothClose();
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The row that is open or opening, or null.
     */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /**
     * Unlike smoothClose, this jumps straight to scroll 0 without animation and does not turn
     * long-click back on for the content; it does nothing unless this row is the shared open one.
     */
    public void closeIfOpened() {
        if (this == viewCache) {
            cancelAnimations();
            viewCache.scrollTo(0, 0);
            viewCache = null;
        }
    }

    /**
     * 平滑展开
     */
    public void smoothExpand() {
        // Registered as the open row before the animation ends, so a touch on another row closes
        // it right away.
        viewCache = this;
        if (contentView != null) {
            // Long press on the content stays off while the row is open; smoothClose turns it back
            // on.
            contentView.setLongClickable(false);
        }
        // A cancelled animator still reports onAnimationEnd to its listener, so the state it
        // carries is applied before the new animation starts.
        cancelAnimations();
        // Animates from the current scroll to menuWidth for a right menu or -menuWidth for a left
        // one; OvershootInterpolator briefly passes the target before settling.
        openAnimator = ValueAnimator.ofInt(getScrollX(), rightSide ? menuWidth : -menuWidth);
        openAnimator.addUpdateListener(new ScrollUpdateListener(this));

        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new OpenAnimatorListener(this));
        openAnimator.setDuration(300).start();
    }

    /**
     * 平滑关闭
     */
    public void smoothClose() {
        // Cleared at once, even when this row was not the open one.
        viewCache = null;
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimations();
        // Goes from wherever the row is back to 0 over 300 ms, starting slowly and speeding up.
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(
                animator -> scrollTo((Integer) animator.getAnimatedValue(), 0));

        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new CloseAnimatorListener(this));
        closeAnimator.setDuration(300).start();
    }

    @Override
    public boolean performLongClick() {
        // Long press is refused while the row is scrolled by more than touchSlop in either
        // direction, such as while dragging or open.
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            // Nulled so trackVelocity obtains a new tracker for the next gesture.
            velocityTracker = null;
        }
    }

    private void cancelAnimations() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }

        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (swipeEnabled == false) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Only horizontal distance from the down point counts, so a vertical drag is not
                // intercepted here.
                float gap = Math.abs(ev.getRawX() - downPoint.x);
                if (gap > touchSlop) {
                    intercept = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (rightSide) {
                    //如果右侧菜单已展开
                    if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {
                        if (allowClick) {
                            smoothClose();
                        }
                        // The release is taken even when it ends a drag; only a tap closes the
                        // menu.
                        return true;
                    }
                } else {
                    //如果左侧菜单已展开
                    if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {
                        if (allowClick) {
                            smoothClose();
                        }
                        return true;
                    }
                }
                // A gesture that travelled beyond touchSlop ends here, so the child receives
                // ACTION_CANCEL instead of completing a click.
                if (hasMoved) {
                    return true;
                }
                break;
            default:
                break;

        }
        // A gesture blocked at ACTION_DOWN, because another row was closing, is intercepted from
        // then on.
        if (touchBlocked) {
            intercept = true;
        }
        return intercept || super.onInterceptTouchEvent(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        // Obtained lazily at the start of each gesture and released by recycleVelocityTracker on
        // ACTION_UP or ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }
}
