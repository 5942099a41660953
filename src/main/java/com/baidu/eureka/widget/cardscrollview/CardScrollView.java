/*
 * A card list that snaps one page per fling, caps fling speed, and reports page selection and card
 * sizes. The constructor wires three parts: CardItemDecoration, which sizes the cards and calls
 * back onItemSizeChanged; a PagerSnapHelper subclass, which updates currentPage when a snap target
 * is chosen; and a scroll listener, which adds horizontal scroll to scrolledDistance. On each
 * posted pass that distance is divided by the decoration's pageWidth to give a page index and a
 * fraction for the AnimManager. The layout manager must be a plain LinearLayoutManager, because
 * getOrientation is called from these callbacks.
 */
package com.baidu.eureka.widget.cardscrollview;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.baidu.eureka.widget.NestingRecyclerView;

/**
 * 卡片滑动列表的封装
 *
 * @see #configureDecoration(int, int, float, int)
 */
public class CardScrollView extends NestingRecyclerView implements CardItemDecoration.ItemSizeListener {
    private OnPageSelectedListener onPageSelectedListener;
    private OnItemSizeMeasuredListener onItemSizeMeasuredListener;
    /**
     * Fling speed cap in pixels per second. fling applies it to both axes.
     */
    private int maxVelocity = 1000;
    // 当前选中的卡片
    private int currentPage = -1;
    // 待滚动的页面 index
    private int pendingScrollPage = -1;
    // 累计的横向滚动距离
    private int scrolledDistance = 0;

    private CardItemDecoration decoration = new CardItemDecoration();
    private AnimManager animManager;
    /**
     * Set after the first posted scroll pass, so scrollToFirst runs only once for this view.
     */
    private boolean scrollInitialized;

    public CardScrollView(Context context) {
        this(context, null);
    }

    public CardScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decoration.setItemSizeListener(this);
        addItemDecoration(decoration);
        PagerSnapHelper pagerSnapHelper = new PageSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new PageScrollListener());
    }

    /**
     * 设置最大允许滑动的初速度
     */
    public CardScrollView setMaxVelocity(@IntRange(from = 0) int maxVelocity) {
        this.maxVelocity = maxVelocity;
        return this;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example with the default cap of 1000: 2500 becomes 1000, -2500 becomes -1000, and 0
        // stays 0.
        velocityX = clampVelocity(velocityX);
        velocityY = clampVelocity(velocityY);
        return super.fling(velocityX, velocityY);
    }

    /**
     * 获得当前滚动轴方向
     *
     * @return 滚动轴方向
     */
    public int getOrientation() {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException("请设置LayoutManager为LinearLayoutManager");
        }

        // GridLayoutManager is itself a LinearLayoutManager, so the first check lets it through
        // and this one rejects it.
        if (getLayoutManager() instanceof GridLayoutManager) {
            throw new RuntimeException("请设置LayoutManager为LinearLayoutManager");
        }

        return ((LinearLayoutManager) getLayoutManager()).getOrientation();
    }

    /**
     * 将滚动距离增加一个 item 间距与两倍边距
     */
    public void updateScrollOffset() {
        // The added amount equals the first card's leading margin, for example 30 + 2 * 20 = 70
        // with itemSpacing 30 and sideMargin 20.
        scrolledDistance += decoration.itemSpacing + decoration.sideMargin * 2;
    }

    public void setAnimManager(AnimManager animManager) {
        this.animManager = animManager;
    }

    class PageSnapHelper extends PagerSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            // onPageSelected fires only when the snap target differs from the last one, so
            // repeated snaps to the same card are reported once. The superclass can return
            // RecyclerView.NO_POSITION (-1), which matches the initial currentPage.
            if (currentPage != targetSnapPosition) {
                currentPage = targetSnapPosition;
                if (onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(currentPage);
                }
            }
            return targetSnapPosition;
        }
    }

    private int clampVelocity(int velocity) {
        int result;
        if (velocity > 0) {
            result = Math.min(velocity, maxVelocity);
        } else {
            result = Math.max(velocity, -maxVelocity);
        }
        return result;
    }

    public CardScrollView setSpacing(int sideMargin, int itemSpacing) {
        return configureDecoration(sideMargin, itemSpacing, -1, -1);
    }

    /**
     * 配置卡片滑动逻辑
     *
     * @param sideMargin    item 边距
     * @param itemSpacing   item 间距
     * @param scale         缩放比例
     * @param selectedIndex 选中的卡片 index
     * @return 返回 this 便于链式调用
     */
    public CardScrollView configureDecoration(int sideMargin, int itemSpacing, float scale, int selectedIndex) {
        decoration.sideMargin = sideMargin;
        decoration.itemSpacing = itemSpacing;
        decoration.scale = scale;
        decoration.selectedIndex = selectedIndex;
        return this;
    }

    public void setOnItemSizeMeasured(OnItemSizeMeasuredListener onItemSizeMeasured) {
        this.onItemSizeMeasuredListener = onItemSizeMeasured;
    }

    @Override
    public void onItemSizeChanged(
            int pageWidth,
            int itemWidth,
            int itemHeight,
            int idx) {
        // Called once for each card the decoration lays out, with the card's adapter position as
        // the last argument.
        if (onItemSizeMeasuredListener != null) {
            onItemSizeMeasuredListener.onItemSizeMeasured(itemWidth, itemHeight, idx);
        }
        if (pendingScrollPage < 0) {
            return;
        }
        // A pending page of 0 jumps there without animation. A later page scrolls by page count
        // times pageWidth, for example 2 * 980 = 1960 px, and the request is then cleared.
        if (pendingScrollPage == 0) {
            scrollToPosition(0);
        } else if (getOrientation() == HORIZONTAL) {
            smoothScrollBy(pendingScrollPage * pageWidth, 0);
        } else {
            smoothScrollBy(0, pendingScrollPage * pageWidth);
        }
        pendingScrollPage = -1;
    }

    private void dispatchScrollOffset(RecyclerView parent, int dx) {
        scrolledDistance += dx;
        // Posted so that pageWidth reflects the decoration's latest pass. Example:
        // scrolledDistance 2450 with pageWidth 980 gives 2.5, so page 2 at offset 0.5. For a
        // non-negative distance the offset is the fractional part, in the range [0, 1).
        parent.post(() -> {
            int pageWidth = decoration.pageWidth;
            float nextOffset = (float) scrolledDistance / pageWidth;
            int curPage = (int) nextOffset;
            float curOffset = nextOffset - curPage;
            if (animManager != null) {
                animManager.animate(parent, curPage, curOffset);
            }
            // On the first posted pass, the view moves to card 0 and adds the leading margin to
            // the distance once.
            if (!scrollInitialized) {
                scrollToFirst();
                scrollInitialized = true;
            }
        });
    }

    private void scrollToFirst() {
        // With no items there is nothing to scroll to, and scrolledDistance stays unchanged.
        if (getAdapter().getItemCount() <= 0) {
            return;
        }
        smoothScrollToPosition(0);
        updateScrollOffset();
    }

    class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only horizontal movement is added up. dy is ignored, so vertical lists never feed
            // the AnimManager.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                dispatchScrollOffset(recyclerView, dx);
            }
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public interface OnItemSizeMeasuredListener {

        void onItemSizeMeasured(int itemWidth, int itemHeight, int position);
    }
}
