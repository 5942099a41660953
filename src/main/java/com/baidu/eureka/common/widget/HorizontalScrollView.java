/*
 * Shows adapter items in a horizontal strip, creating child views only for the items that fit in
 * the width and reusing views that scroll off. Drags from the gesture detector add to
 * currentScroll. Flings run the Scroller, whose position computeScroll copies into currentScroll.
 * Either way a relayout follows. onLayout clamps the target, turns the change since the last
 * layout into a shift dx, drops children that would leave the screen, fills gaps at both ends from
 * the adapter, then places the children shifted by dx. While a fling runs, each layout posts
 * another relayout for the next frame, so the animation advances one layout at a time.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * @project Eureka
 * @description Horizontal scroll view
 */

public class HorizontalScrollView extends ViewGroup {
    /**
     * Returned by pointToPosition when no child is hit, and the start value of both visible
     * positions before any item has been added.
     */
    private static final int INVALID_POSITION = -1;
    private static final int INITIAL_OFFSET = 0;
    protected BaseAdapter adapter;
    // 滚动计算
    protected Scroller scroller = new Scroller(getContext());
    // 手指滑动监听
    private final GestureListener gestureListener = new GestureListener();
    // 手势检测
    private GestureDetector gestureDetector;
    // 第一个子View的左边界
    protected int leftEdge;
    //offset
    protected int scrollOffset;
    // 当前滚动
    protected int currentScroll;
    // 最小的滚动
    protected int minScroll = INITIAL_OFFSET;
    // 最大滚动
    protected int maxScroll = Integer.MAX_VALUE;
    /**
     * Adapter position of the leftmost attached child; children are filled contiguously, so child
     * i holds position firstVisiblePosition + i.
     */
    private int firstVisiblePosition;
    /**
     * Adapter position of the rightmost attached child; stays -1 until fillRight adds the first
     * item.
     */
    private int lastVisiblePosition;

    private Rect hitRect = new Rect();
    /**
     * Views removed by removeOffscreenViews wait here and are handed back to adapter.getView as
     * convertView, oldest first.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();


    /**
     * When set, the next layout drops all children and rebuilds them at the saved scrollOffset
     * instead of at the start.
     */
    boolean resetPending = false;
    ScrollListener scrollListener;
    /**
     * Keeps the observer registered at most once, since setAdapter and the attach and detach
     * callbacks can each try to register or unregister it.
     */
    private boolean observerRegistered = false;


    /**
     * Any data change or invalidation triggers a full reload, which discards all children and
     * returns the strip to its first item.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        ;

        @Override
        public void onInvalidated() {
            reload();
        }

        ;
    };

    // 滚动未结束时，在下一帧重新布局
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    /**
     * 实现类似ListView
     *
     * @param newAdapter
     */
    public void setAdapter(BaseAdapter newAdapter) {
        // Unregisters from the old adapter first, so its later changes no longer reload this view.
        if (this.adapter != null && observerRegistered) {
            this.adapter.unregisterDataSetObserver(dataObserver);
            observerRegistered = false;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            observerRegistered = true;
        }
        // A null adapter still reloads: the children are removed, and onLayout then does nothing
        // until an adapter is set.
        reload();
    }

    public HorizontalScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Puts the scroll values and visible positions in their empty start state, so the first
        // layout fills from item 0.
        resetState();
    }


    /**
     * 可以控制外部回调类
     */
    public interface ScrollListener {

        void onScrollChanged();

    }

    /**
     * Returns the index of the attached child whose hit rect contains the point, in this view's
     * coordinates; add firstVisiblePosition to get the adapter position.
     */
    public int pointToPosition(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    //----------------------------- 监听事件--------------------------------------------------------------
    protected boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Fling velocity is positive when the finger moves right, which must lower the scroll,
        // hence the sign flip. x is bounded to 0..maxScroll and y stays 0. Until the last item has
        // been laid out, maxScroll is Integer.MAX_VALUE, so the end bound is effectively open.
        this.scroller.fling(this.currentScroll, 0, (int) (-velocityX), 0, 0, this.maxScroll, 0, 0);
        this.requestLayout();
        return true;
    }

    //down 事件
    protected boolean handleDown(MotionEvent event) {
        // A touch down stops a running fling where it is, and returning true lets the detector go
        // on to report scrolls and flings for this gesture.
        scroller.forceFinished(true);
        return true;
    }

    // touch 移动事件
    protected boolean handleTouchMove(MotionEvent event) {
        return false;
    }

    //触摸抬起
    protected boolean handleTouchUp(MotionEvent event) {
        return false;
    }

    //按下未移动
    protected void handleShowPress(MotionEvent event) {

    }

    //单击
    public boolean handleSingleTap(MotionEvent event) {
        return false;
    }

    //滑动事件
    protected boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The listener is told before currentScroll changes.
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
        // distanceX is the previous x minus the current x, so dragging left by 30 px adds 30 to
        // currentScroll and moves the content left at the next layout.
        this.currentScroll += (int) distanceX;
        this.requestLayout();
        return true;
    }

    //长按
    protected void handleLongPress(MotionEvent event) {
    }

    //------------------------------------------------------------------------------------------------

    @Override
    protected void onDetachedFromWindow() {
        // Paired with onAttachedToWindow, so the adapter holds no reference to this observer while
        // the view is detached.
        if (adapter != null && observerRegistered) {
            adapter.unregisterDataSetObserver(dataObserver);
            observerRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && !observerRegistered) {
            adapter.registerDataSetObserver(dataObserver);
            observerRegistered = true;
        }
    }

    /**
     * 进行触摸的各个事件的处理：先交给手势检测器，
     * 手指抬起时回调 handleTouchUp(event)，手指移动时回调 handleTouchMove(event)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 交给手势检测器处理
        gestureDetector.onTouchEvent(event);
        // The detector has already seen the event; these hooks run after it, and only for up and
        // move actions.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                break;

            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
        }
        // Claiming every event keeps the later moves and the final up of the gesture coming to
        // this view.
        return true;
    }

    // ------------------------------  ViewGroup  Related 计算 -------------------------------------
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter != null) {
            if (resetPending) {
                // scrollOffset survives the reset as the new target. Because resetState zeroes
                // scrollOffset, dx becomes minus that target, so the children rebuilt from item 0
                // are shifted to the saved position.
                int savedOffset = scrollOffset;
                resetState();
                removeAllViewsInLayout();
                currentScroll = savedOffset;
            }

            // 判断滑动到首部、尾部
            if (currentScroll <= 0) {
                currentScroll = 0;
                scroller.forceFinished(true);
            } else if (currentScroll >= maxScroll) {
                currentScroll = maxScroll;
                scroller.forceFinished(true);
            }

            // dx is how far the children move in this pass, the negative of the scroll change; for
            // example, scrollOffset 100 and currentScroll 130 give dx -30, a 30 px shift to the
            // left.
            final int dx = scrollOffset - currentScroll;
            scrollOffset = currentScroll;

            // 移除不可见的控件
            removeOffscreenViews(dx);

            // 填充左右边界
            fillEdges(dx);

            // 随着移动，布局View
            layoutChildren(dx);

            if (resetPending) {
                // After a rebuild the children were filled from item 0 and then shifted, so those
                // now left of the screen are removed without any further shift.
                removeOffscreenViews(INITIAL_OFFSET);
                resetPending = false;
            }

            // Runs after layoutChildren, so the last child's right edge reflects this pass.
            updateMaxScroll();

            if (!scroller.isFinished()) {

                if (scrollListener != null) {
                    scrollListener.onScrollChanged();
                }

                // computeScroll moves currentScroll during the next drawing, and this posted
                // requestLayout applies that value at the next layout; this repeats until the
                // scroller finishes.
                ViewCompat.postOnAnimation(this, scrollRunnable);

            }

        }
    }

    @Override
    public void computeScroll() {
        // The framework calls computeScroll while drawing; computeScrollOffset returns false once
        // the fling is over, which leaves currentScroll unchanged.
        if (scroller.computeScrollOffset()) {
            currentScroll = scroller.getCurrX();
        }
    }


    // --------------------------------  自定义布局相关  部分 ---------------------------------------
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Every detector callback forwards to a protected handle method, so subclasses change
         * gesture behaviour by overriding those methods.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            return handleDown(event);
        }

        @Override
        public void onShowPress(MotionEvent event) {
            handleShowPress(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return handleSingleTap(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return handleScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            handleLongPress(event);
        }

    }

    /**
     * leftEdge starts at minScroll, the x at which the first item is placed; maxScroll goes back
     * to Integer.MAX_VALUE until the last item is attached again.
     */
    private void resetState() {
        firstVisiblePosition = INVALID_POSITION;
        lastVisiblePosition = INVALID_POSITION;
        leftEdge = minScroll;
        scrollOffset = INITIAL_OFFSET;
        currentScroll = INITIAL_OFFSET;
        maxScroll = Integer.MAX_VALUE;
    }

    private void reload() {
        resetState();
        // Views removed here are not put in recycledViews; only removeOffscreenViews feeds that
        // list.
        removeAllViewsInLayout();
        requestLayout();
    }

    // 取出回收的View
    private View getRecycledView() {
        // Returns null when nothing has been recycled, so the adapter creates a new view.
        return recycledViews.size() == INITIAL_OFFSET ? null : recycledViews.removeFirst();
    }

    // 被回收的View添加进链表
    private void recycleView(View recycledView) {
        recycledViews.addLast(recycledView);
    }

    // 随着滑动添加View
    private void addViewAndMeasure(View child, int index) {
        // Children without params get wrap_content, so addViewInLayout has params to store.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Adds the child without requesting another layout, because this runs inside onLayout.
        addViewInLayout(child, index, lp, true);
        // A width spec of 0 means MeasureSpec.UNSPECIFIED, so the child chooses its own width; the
        // height is forced to this view's height.
        child.measure(INITIAL_OFFSET, MeasureSpec.EXACTLY | getHeight());
    }

    // 滑动到最后一项时，根据最后一个子View更新最大滚动距离
    private void updateMaxScroll() {
        // The content end is known only once the last adapter item is attached. With an empty
        // adapter, -1 matches the unset position, but there is no child, so nothing changes.
        if (lastVisiblePosition == adapter.getCount() - 1) {
            final View child = getChildAt(getChildCount() - 1);
            if (child != null) {
                // This is the scroll at which the last child's right edge meets the view's right
                // edge; for example, scrollOffset 300, right 1000 and width 720 give 580, and
                // content narrower than the view gives 0.
                maxScroll = (scrollOffset + child.getRight() - getWidth());
                if (maxScroll < 0)
                    maxScroll = INITIAL_OFFSET;
                // With a nonzero minScroll, the end is measured against minScroll instead of the
                // view width.
                if (minScroll != INITIAL_OFFSET)
                    maxScroll = scrollOffset + child.getRight() - minScroll;
            }

        }
    }


    // 边界进行动态填充View
    private void fillEdges(int dx) {
        // The right side is filled first, from the last child's right edge, then the left side
        // from the first child's left edge. Both edges are positions before the shift, so each
        // test adds dx; with no children both start at 0.
        final View lastChild = getChildAt(getChildCount() - 1);
        fillRight(lastChild != null ? lastChild.getRight() : 0, dx);

        final View firstChild = getChildAt(0);
        fillLeft(firstChild != null ? firstChild.getLeft() : 0, dx);
    }


    // 移除不可见的View
    private void removeOffscreenViews(int dx) {
        View child = getChildAt(0);

        // A child whose right edge would lie at or left of 0 after the shift is off screen.
        // leftEdge moves right by that child's width, so it keeps marking the new first child.
        while (child != null && child.getRight() + dx <= 0) {
            leftEdge += child.getMeasuredWidth();
            recycleView(child);
            removeViewInLayout(child);
            firstVisiblePosition++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Likewise, a child whose left edge would lie at or beyond the width is dropped from the
        // right end.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycleView(child);
            removeViewInLayout(child);
            lastVisiblePosition--;
            child = getChildAt(getChildCount() - 1);
        }
    }


    // 向右进行View 的添加
    private void fillRight(int rightEdge, int dx) {
        // Appends items while the shifted right edge is still inside the view and adapter items
        // remain. On the first fill firstVisiblePosition is still -1, so it is set to the first
        // item added.
        while (rightEdge + dx < getWidth() && (lastVisiblePosition + 1) < adapter.getCount()) {
            lastVisiblePosition++;
            if (firstVisiblePosition < 0) {
                firstVisiblePosition = lastVisiblePosition;
            }
            final View child = adapter.getView(lastVisiblePosition, getRecycledView(), this);
            addViewAndMeasure(child, -1);
            rightEdge += child.getMeasuredWidth();
        }
    }

    // 向左进行View的添加
    private void fillLeft(int leftEdge, int dx) {
        // Prepends earlier items while a gap remains left of 0. The field leftEdge, shadowed by
        // the parameter, is also moved left, so layoutChildren starts the new first child at the
        // right x.
        while (leftEdge + dx > INITIAL_OFFSET && firstVisiblePosition >= 1) {
            firstVisiblePosition--;
            final View child = adapter.getView(firstVisiblePosition, getRecycledView(), this);
            addViewAndMeasure(child, 0);
            leftEdge -= child.getMeasuredWidth();
            this.leftEdge -= child.getMeasuredWidth();
        }
    }

    // 布局View
    protected void layoutChildren(int dx) {
        final int count = getChildCount();
        if (count > 0) {
            // leftEdge marks the left of child 0 and is shifted by dx here; the children are then
            // laid side by side at their measured widths, each at the full view height.
            leftEdge += dx;
            int left = leftEdge;
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                final int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, getHeight());
                left += width;
            }
        }
    }

    /**
     * The listener is called on each drag step and on each layout while a fling is running.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
