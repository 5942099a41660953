/*
 * Extends RecyclerView so that a MultiTypeAdapter is wrapped in WrapperAdapter. The wrapper lays
 * out a pull-to-refresh row first when pullRefreshEnabled is set, then the added header views,
 * then the inner items, then a load-more footer when load-more is on and the inner adapter is in
 * NORMAL mode. DataObserver listens to the inner adapter and shifts each reported position by
 * headerViewCount plus the header count before forwarding it, so the inner adapter keeps its own
 * 0-based positions. Touch moves feed the RefreshHeader, and a release may call
 * LoadingListener.onRefreshStart; the scroll-idle handler i(int) may call onLoadMore, gated by
 * isLoadingData and noMoreData until one of the completion methods resets them. When attached
 * inside a CoordinatorLayout that holds an AppBarLayout, an offset listener is registered, and it
 * is removed again on detach.
 */
package com.baidu.eureka.common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.aj;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import log.util.Logger;

/**
 * 可添加头尾部以及带下拉刷新，上拉加载更多的RecyclerView
 */
public class BKRecyclerView extends RecyclerView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_ERROR = 4;

    /**
     * Finger movement is divided by this before it reaches RefreshHeader.onMove, so a 30 px drag
     * moves the header by 10 px.
     */
    private static final float DRAG_RATIO = 3f;
    /**
     * These are the wrapper's own view types; the wrapper's b(int) logs a warning when the inner
     * adapter returns one of them.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header views get the type BASE_HEADER_TYPE plus their index in add order, so the first two
     * added headers get 11002 and 11003; getHeaderView subtracts this base to get the index back.
     */
    private static final int BASE_HEADER_TYPE = 11002;


    /**
     * Registered on the inner adapter. Each change callback is shifted by headerViewCount +
     * headerViews.size(), so with refresh on and two headers an inner change at position 0 is
     * forwarded at wrapper position 3.
     */
    private class DataObserver extends AdapterDataObserver {

        @Override
        public void a() {
            // The other callbacks use wrapperAdapter without a check, which works because
            // setAdapter builds the wrapper before it registers this observer.
            if (wrapperAdapter != null) {
                wrapperAdapter.f();
            }
        }

        @Override
        public void b(int positionStart, int itemCount) {
            wrapperAdapter.c(positionStart + headerViewCount + headerViews.size(), itemCount);
        }

        @Override
        public void a(int positionStart, int itemCount) {
            wrapperAdapter.a(positionStart + headerViewCount + headerViews.size(), itemCount);
        }

        @Override
        public void a(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.a(positionStart + headerViewCount + headerViews.size(), itemCount, payload);
        }

        @Override
        public void c(int positionStart, int itemCount) {
            wrapperAdapter.d(positionStart + headerViewCount + headerViews.size(), itemCount);
        }

        @Override
        public void a(int fromPosition, int toPosition, int itemCount) {
            // Both ends of the move are shifted by the same header offset.
            wrapperAdapter.b(fromPosition + headerViewCount + headerViews.size(),
                    toPosition + headerViewCount + headerViews.size());
        }

    }

    /**
     * Set just before onLoadMore fires and cleared by loadMoreComplete, refreshComplete,
     * updateHasMore and setHasMore; while it is true, i(int) does not call onLoadMore again.
     */
    private boolean isLoadingData = false;
    /**
     * Only updateHasMore and setHasMore change this flag; while it is true no load-more is started
     * and the completion methods put the footer in state 4 instead of 2.
     */
    private boolean noMoreData = false;
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * A value of -1 means there is no reference point yet; onTouchEvent takes one from the first
     * event it sees and resets it on any action other than down or move.
     */
    private float lastTouchY = -1;
    private List<Integer> headerViewTypes = new ArrayList<>();
    private LoadingListener loadingListener;
    /**
     * The number of rows taken by the refresh header, 1 or 0 as set by setPullRefreshEnabled; it
     * is part of every wrapper-to-inner position offset.
     */
    private int headerViewCount = 1;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    private RefreshHeader refreshHeader;
    private FootView footView;
    private RefreshHeaderListener refreshHeaderListener;
    private final AdapterDataObserver dataObserver = new DataObserver();
    WrapperAdapter wrapperAdapter;
    /**
     * Pull dragging and release-to-refresh in onTouchEvent only act while this equals EXPANDED.
     */
    RefreshState.Expansion refreshState = RefreshState.Expansion.EXPANDED;
    // The app bar and listener that onAttachedToWindow registered, removed again on detach.
    private AppBarLayout appBarLayout;
    private AppBarOffsetListener appBarOffsetListener;


    public interface SpanSizeLookup {
        int getSpanSize(int position);
    }

    public interface LoadingListener {

        void onLoadMore();


        void onRefreshStart();
    }

    public interface FootView {
        View getFootView();

        void setFootState(int state);
    }

    public interface RefreshHeader {
        void onMove(float delta);

        void setState(int state);

        boolean canRefresh();

        void reset();

        View getHeaderView();

        int getState();

        int getVisibleHeight();
    }

    public interface RefreshHeaderListener {
        void onHeightChanged(int height);

        void onHeaderReset();
    }

    SpanSizeLookup spanSizeLookup;

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    private class SimpleViewHolder extends ViewHolder {

        public SimpleViewHolder(View headerView) {
            super(headerView);
        }
    }

    public BKRecyclerView(Context context) {
        this(context, null);
    }

    public BKRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BKRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs from the constructor after the field initializers, so pullRefreshEnabled is still true
     * and the default ArrowRefreshHeader is always created here. The footer starts hidden, and
     * i(int) shows it again.
     */
    private void initView() {
        if (pullRefreshEnabled) {
            refreshHeader = new ArrowRefreshHeader(getContext());
            refreshHeader.reset();
        }
        footView = new LoadingMoreFooter(getContext());

        footView.getFootView().setVisibility(GONE);

    }

    /**
     * 隐藏page的footer
     */
    public void hideFooter() {
        if (footView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) footView).setFooterVisible(false);
        }
    }

    /**
     * 设置footer文案
     */
    public void setFootViewText(@aj int resid, @aj int color) {
        if (footView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) footView).setFootText(resid, color);
        }

    }


    /**
     * add a header view
     */
    public void addHeaderView(View view) {

        // The type is computed before the view is appended, so the header at index n gets
        // BASE_HEADER_TYPE + n, which is the index getHeaderView recovers.
        headerViewTypes.add(BASE_HEADER_TYPE + headerViews.size());
        headerViews.add(view);
        // If no adapter is set yet, nothing needs notifying, because the wrapper reads headerViews
        // directly when it is built.
        if (wrapperAdapter != null) {
            wrapperAdapter.f();
        }
    }


    public void removeHeaderView(View view) {
        if (headerViews.size() > 0 && containsHeaderView(view)) {
            // Removes the highest header type, BASE_HEADER_TYPE + size - 1, together with the
            // given view, so both lists shrink by one and their sizes stay equal.
            headerViewTypes.remove(Integer.valueOf(BASE_HEADER_TYPE + headerViews.size() - 1));
            headerViews.remove(view);
            if (wrapperAdapter != null) {
                wrapperAdapter.f();
            }
        }
    }

    /**
     * Linear scan using equals; a null view is never reported as contained.
     */
    private boolean containsHeaderView(View view) {
        boolean isContain = false;
        if (view != null) {
            int pos = 0;
            while (pos < headerViews.size()) {
                if (view.equals(headerViews.get(pos))) {
                    break;
                }
                ++pos;
            }
            if (pos < headerViews.size()) {
                isContain = true;
            }
        }
        return isContain;
    }

    /**
     * Returns null for any type that is not a registered header type; for 11003 it returns
     * headerViews.get(1).
     */
    private View getHeaderView(int itemType) {
        View contentView = null;
        if (isHeaderType(itemType)) {
            contentView = headerViews.get(itemType - BASE_HEADER_TYPE);
        }
        return contentView;
    }

    /**
     * Unlike isInternalType, this returns false whenever no header views exist.
     */
    private boolean isHeaderType(int itemViewType) {
        return headerViews.size() > 0 && headerViewTypes.contains(itemViewType);
    }

    /**
     * Only used to warn when an inner adapter type collides with the refresh, footer or header
     * types.
     */
    private boolean isInternalType(int itemViewType) {
        return itemViewType == TYPE_REFRESH_HEADER || itemViewType == TYPE_FOOTER || headerViewTypes.contains(itemViewType);
    }

    public void setFootView(FootView view) {
        footView = view;
    }

    /**
     * Clears the in-flight flag so that the next idle scroll can start onLoadMore again, and sets
     * footer state 4 when noMoreData is set, otherwise 2.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setFootState(noMoreData ? 4 : 2);
    }

    //api 接口中提供给服务端的设置结束，提供给开发者自行判断是否需要继续加载更多
    public void updateHasMore(boolean hasmore) {
        isLoadingData = false;
        noMoreData = !hasmore;
        footView.setFootState(noMoreData ? 4 : 2);
    }

    /**
     * Dereferences refreshHeader without a check, so a header must be present when this is called.
     */
    public void refreshComplete() {
        isLoadingData = false;
        refreshHeader.reset();
        footView.setFootState(noMoreData ? 4 : 2);
    }

    /**
     * Performs the same steps as updateHasMore.
     */
    public void setHasMore(boolean hasmore) {
        isLoadingData = false;
        noMoreData = !hasmore;
        footView.setFootState(noMoreData ? 4 : 2);
    }

    /**
     * Forced refresh
     */
    public void forceRefresh() {
        // Puts the header straight into state 3 without a drag and then calls onRefreshStart.
        // While getState() reports 3, i(int) hides the footer and does not start a load-more.
        if (pullRefreshEnabled && loadingListener != null) {
            refreshHeader.setState(3);
            loadingListener.onRefreshStart();
        } else {
            Logger.info("if you want use this method, " +
                    "must setPullRefreshEnabled(true) or LoadingListener is not null");
        }
    }

    /**
     * 分割线
     */
    public class DividerItemDecoration extends ItemDecoration {
        private Drawable divider;
        private int orientation;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        /**
         * A horizontal orientation draws vertical bars between columns, and a vertical orientation
         * draws horizontal bars between rows.
         */
        @Override
        public void a(Canvas c, RecyclerView parent, State state) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                drawVertical(c, parent);
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent);
            }
        }

        @Override
        public void a(Rect outRect, View view, RecyclerView parent, State state) {
            super.a(outRect, view, parent, state);

            int pos = parent.g(view);
            // Only positions greater than the refresh row plus the header count get a gap. With
            // refresh on and one header, positions 0 to 2 get none and position 3 onward gets one.
            // The cast requires a LinearLayoutManager or one of its subclasses.
            if (pos > wrapperAdapter.getHeaderCount() + headerViewCount) {
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).j();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // The gap is placed on the leading side (left or top), which is where the
                    // divider drawn after the previous child lands.
                    outRect.left = divider.getIntrinsicWidth();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.top = divider.getIntrinsicHeight();
                }
            }
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            // Subtracting one leaves out the last attached child, so no bar is drawn after it.
            final int childCount = parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }

        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // With one child or none there is nothing between children to draw.
            if (childCount <= 1) {
                return;
            }
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);

            }
        }
    }

    public void setDivider(@android.support.annotation.o int drawableId) {
        this.a(new BKRecyclerView.DividerItemDecoration(ContextCompat.a(getContext(), drawableId)));
    }

    public void setDividerColor(@android.support.annotation.l int color, int height) {
        this.a(new BKRecyclerView.DividerItemDecoration(createDividerDrawable(color, height)));
    }

    /**
     * create a color drawable with height
     */
    private ColorDrawable createDividerDrawable(@android.support.annotation.l int color, int height) {
        // ColorDrawable reports no intrinsic height, so this subclass supplies the thickness that
        // a(Rect...) and drawHorizontal read through getIntrinsicHeight.
        return new FixedHeightDrawable(ContextCompat.c(getContext(), color), height);
    }

    /**
     * 指定了高度的drawable
     */
    private class FixedHeightDrawable extends ColorDrawable {
        private int height;

        public FixedHeightDrawable(int color, int height) {
            super(color);
            this.height = height;
        }


        @Override
        public int getIntrinsicHeight() {
            return height;
        }
    }

    /**
     * 结束加载更多
     */
    public void finishWithNoMore() {
        // noMoreData is set first, so each of the three footer updates uses state 4, and all three
        // calls clear isLoadingData.
        setHasMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    /**
     * Changes headerViewCount, which every position offset and the wrapper's count depend on;
     * nothing here notifies the wrapper.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        headerViewCount = enabled ? 1 : 0;
    }

    /**
     * When disabled, the footer state is set to 2, and the footer row drops out because the
     * wrapper's count and isFooter both check loadingMoreEnabled.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setFootState(2);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {

        // Only a MultiTypeAdapter is accepted, because the wrapper relies on its getAdapterMode;
        // in any mode other than NORMAL the inner adapter counts as exactly one row and no footer
        // is added.
        if (adapter == null || !(adapter instanceof MultiTypeAdapter)) {
            throw new RuntimeException("BKRecyclerView only can use Adapter which extends BaseRecyclerAdapter");
        }
        if (adapter.e()) {
            adapter.b(dataObserver);
        }

        // The wrapper is built before dataObserver is registered, and the final a() call on the
        // observer forwards to wrapperAdapter.f().
        wrapperAdapter = new WrapperAdapter((MultiTypeAdapter) adapter);

        super.setAdapter(wrapperAdapter);
        adapter.a(dataObserver);
        dataObserver.a();
    }

    /**
     * Returns the inner adapter rather than the wrapper, so callers see their own count and
     * positions; wrapper positions need getInnerPosition.
     */
    @Override
    public Adapter getAdapter() {
        if (wrapperAdapter != null) {
            return wrapperAdapter.getInnerAdapter();
        } else {
            return null;
        }
    }


    /**
     * A span lookup is installed here only if an adapter already exists;
     * WrapperAdapter.a(RecyclerView) installs GridSpanSizeLookup from the adapter side.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapperAdapter != null) {
            if (layout instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layout;
                gridManager.a(new SpanSizeWrapper(this, gridManager));
            }
        }
    }

    /**
     * True for the wrapper's refresh, header and footer checks, or when isRefreshType matches.
     */
    public boolean isSpecialType(int viewType) {
        return wrapperAdapter.isHeader(viewType)
                || wrapperAdapter.isFooter(viewType)
                || wrapperAdapter.isRefreshHeader(viewType)
                || isRefreshType(viewType);
    }

    public boolean isRefreshType(int position) {

        // Converts the value to an inner position, asks the inner adapter's b for the type, and
        // compares it with three fixed values.
        int type = wrapperAdapter.innerAdapter.b(wrapperAdapter.getInnerPosition(position));
        return type == 19000
                || type == 19001
                || type == 19002;
    }


    @Override
    public void i(int state) {
        super.i(state);
        // The load-more check runs only when scrolling settles to idle with a listener set, no
        // load in flight and load-more enabled.
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadingListener != null
                && !isLoadingData && loadingMoreEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            boolean isGridLayout = false;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).v();
                isGridLayout = true;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // For a staggered grid one value per slot is filled into the array, and findMax
                // keeps the largest as the position used below.
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).i()];
                ((StaggeredGridLayoutManager) layoutManager).c(into);
                lastVisibleItemPosition = findMax(into);
            } else {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).v();
            }
            //正在刷新时隐藏footer
            if (refreshHeader.getState() == 3) {
                footView.getFootView().setVisibility(GONE);
            } else {
                footView.getFootView().setVisibility(VISIBLE);
            }

            // Needs more data to be possible, the header below state 3 and the position test to
            // pass. Grid layouts skip the H()/V() comparison; for example, with V() at 20, a
            // stored position of 19 passes.
            if (!noMoreData && layoutManager.H() > 0
                    && (isGridLayout || layoutManager.V() >= layoutManager.H())
                    && lastVisibleItemPosition >= layoutManager.V() - 1
                    && refreshHeader.getState() < 3) {
                // The flag is set before the callback so that an idle event during the load cannot
                // start a second one; a completion method must clear it.
                isLoadingData = true;
                footView.setFootState(3);
                loadingListener.onLoadMore();
            }
        }
    }

    /**
     * Uses raw screen Y so that deltas are not skewed by the list's own content moving under the
     * finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If no down event was seen, the first event becomes the reference and its delta is 0.
        if (lastTouchY == -1) {
            lastTouchY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录touchDown的y方向具体坐标值
                lastTouchY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //手势滑动的距离(相对于上一次事件的位置)
                final float deltaY = e.getRawY() - lastTouchY;
                lastTouchY = e.getRawY();
                // Drag only goes to the header while its view has a parent and the app bar state
                // is EXPANDED.
                if (isRefreshHeaderVisible() && pullRefreshEnabled
                        && refreshState == RefreshState.Expansion.EXPANDED) {
                    //拖动时view的偏移量
                    refreshHeader.onMove(deltaY / DRAG_RATIO);
                    if (refreshHeaderListener != null) {
                        refreshHeaderListener.onHeightChanged(refreshHeader.getVisibleHeight());
                    }

                    /**
                     * 下拉状态，拦截事件
                     * 否则认定为滑动事件
                     * 而非下拉事件
                     */
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < 3) {
                        // Returning false skips super.onTouchEvent, so the list does not scroll
                        // while the header is being pulled open.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture; if the header can refresh,
                // onRefreshStart fires once here.
                lastTouchY = -1;
                if (isRefreshHeaderVisible() && pullRefreshEnabled
                        && refreshState == RefreshState.Expansion.EXPANDED) {
                    // 手指离开屏幕，可刷新时开始刷新
                    if (refreshHeader.canRefresh()
                            && loadingListener != null) {
                        loadingListener.onRefreshStart();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 获取数组中最大值
     *
     * @param numbers int[]
     * @return int
     */
    private int findMax(int[] numbers) {
        // Requires a non-empty array because numbers[0] seeds the maximum; for example, {4, 9, 7}
        // gives 9.
        int maxVal = numbers[0];
        for (int num : numbers) {
            maxVal = Math.max(maxVal, num);
        }
        return maxVal;
    }


    private boolean isRefreshHeaderVisible() {
        // The header counts as visible whenever its view currently has a parent.
        return refreshHeader.getHeaderView().getParent() != null;
    }

    /**
     * set loading listener
     */
    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }


    /**
     * The item layout is: the refresh row if enabled, then the headers in add order, then the
     * inner rows, then the footer if enabled in NORMAL mode. With refresh on, two headers, five
     * inner items and load-more on, the count is 9: 0 is the refresh row, 1 and 2 are headers, 3
     * to 7 are inner rows and 8 is the footer.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {

        @SuppressWarnings("unchecked")
        private MultiTypeAdapter innerAdapter;

        @SuppressWarnings("unchecked")
        public WrapperAdapter(MultiTypeAdapter adapter) {
            innerAdapter = adapter;
        }

        /**
         * 用于内部的adapter既可以处理index数据又可以区分特殊position
         */
        public Adapter getInnerAdapter() {
            return innerAdapter;
        }

        /**
         * is header view
         */
        public boolean isHeader(int position) {
            // With refresh on and two headers, this is true for positions 1 and 2; with refresh
            // off, for 0 and 1.
            return position >= headerViewCount && position < (headerViews.size() + headerViewCount);
        }

        /**
         * is BottomView
         */
        public boolean isFooter(int position) {
            // Only the last wrapper position can be the footer, and only while load-more is on in
            // NORMAL mode.
            return loadingMoreEnabled && innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL && (position == (a() - 1));
        }

        public boolean isRefreshHeader(int position) {
            return pullRefreshEnabled && position == 0;
        }

        public int getHeaderCount() {
            return headerViews.size();
        }

        @Override
        public ViewHolder b(ViewGroup parent, int viewType) {
            // Refresh, header and footer rows wrap the single view this list owns in a
            // SimpleViewHolder; every other type is created by the inner adapter.
            ViewHolder holder = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                holder = new SimpleViewHolder(refreshHeader.getHeaderView());
            } else if (isHeaderType(viewType)) {
                holder = new SimpleViewHolder(getHeaderView(viewType));
            } else if (viewType == TYPE_FOOTER) {
                holder = new SimpleViewHolder(footView.getFootView());
            } else {
                holder = innerAdapter.b(parent, viewType);
            }
            return holder;
        }

        @Override
        public void a(ViewHolder holder, int position) {
            if (isHeader(position)) {
                return;
            }
            if (isRefreshHeader(position)) {
                return;
            }
            // The footer maps to an inner position equal to the inner count (8 - 3 = 5 of 5
            // above), so it fails the bound check and is not passed on. Outside NORMAL mode only
            // inner position 0 is bound.
            final int currentPos = getInnerPosition(position);
            if (innerAdapter != null && currentPos < (innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL ? innerAdapter.a() : 1)) {
                innerAdapter.a(holder, currentPos);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void a(ViewHolder holder, int position, List<Object> payloads) {
            if (isHeader(position)) {
                return;
            }
            if (isRefreshHeader(position)) {
                return;
            }
            final int currentPos = getInnerPosition(position);
            if (innerAdapter != null && currentPos < (innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL ? innerAdapter.a() : 1)) {
                // An empty payload list falls back to a full bind.
                if (payloads.isEmpty()) {
                    innerAdapter.a(holder, currentPos);
                } else {
                    innerAdapter.a(holder, currentPos, payloads);
                }
            }
        }

        @Override
        public int a() {
            int itemCount = getHeaderCount();
            if (innerAdapter != null) {
                // Outside NORMAL mode the inner adapter counts as one row regardless of its size.
                itemCount += innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL ? innerAdapter.a() : 1;
            }
            if (pullRefreshEnabled) {
                itemCount++;
            }
            if (loadingMoreEnabled && innerAdapter != null && innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL) {
                itemCount++;
            }
            return itemCount;
        }


        @Override
        public int b(int position) {
            // Stays 0 when the position matches no wrapper row and lies outside the inner range.
            int type = 0;
            if (pullRefreshEnabled && isRefreshHeader(position)) {
                type = TYPE_REFRESH_HEADER;
            } else if (isHeader(position)) {
                // 减去一个refresh_header_type
                int type_pos = position - headerViewCount;
                // headerViewTypes stays index-aligned with headerViews, so header i gets the type
                // stored at index i.
                type = headerViewTypes.get(type_pos);
            } else if (isFooter(position)) {
                type = TYPE_FOOTER;
            } else {
                final int currentPos = getInnerPosition(position);
                if (innerAdapter != null && currentPos < (innerAdapter.getAdapterMode() == MultiTypeAdapter.AdapterMode.NORMAL ? innerAdapter.a() : 1)) {
                    type = innerAdapter.b(currentPos);
                    if (isInternalType(type)) {
                        Logger.warn("use internal type ");
                    }
                }
            }
            return type;
        }

        @Override
        public long a(int position) {
            final int headerOffset = headerViewCount + getHeaderCount();
            // Positions before the inner rows and the footer return -1; inner rows return the
            // inner adapter's a(int) for the converted position.
            if (innerAdapter != null && position >= headerOffset) {
                final int currentPos = getInnerPosition(position);
                if (currentPos < innerAdapter.a()) {
                    return innerAdapter.a(currentPos);
                }
            }
            return -1;
        }

        @Override
        public void a(RecyclerView recyclerView) {

            super.a(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();

            // Installs GridSpanSizeLookup for grid layouts before forwarding to the inner adapter.
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = ((GridLayoutManager) lm);
                grid.a(new GridSpanSizeLookup(this, grid));
            }
            innerAdapter.a(recyclerView);
        }

        @Override
        public void b(RecyclerView recyclerView) {
            innerAdapter.b(recyclerView);
        }

        @Override
        public void c(ViewHolder holder) {
            super.c(holder);
            ViewGroup.LayoutParams lp = holder.a.getLayoutParams();
            // For staggered grids, refresh, header and footer rows get a(true) on their layout
            // params; inner rows are left as the inner adapter sets them.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeader(holder.e()) || isRefreshHeader(holder.e()) || isFooter(holder.e()))) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).a(true);
            }
            innerAdapter.c(holder);
        }

        @Override
        public void d(ViewHolder holder) {
            innerAdapter.d(holder);
        }

        @Override
        public void a(ViewHolder holder) {
            innerAdapter.a(holder);
        }

        @Override
        public boolean b(ViewHolder holder) {
            return innerAdapter.b(holder);
        }

        /**
         * Observer registration and unregistration go straight to the inner adapter.
         */
        @Override
        public void b(AdapterDataObserver observer) {
            innerAdapter.b(observer);
        }

        @Override
        public void a(AdapterDataObserver observer) {
            innerAdapter.a(observer);
        }

        /**
         * 根据position得到Wrapper外的数据索引值
         * 从0开始计算
         */
        final int getInnerPosition(int pos) {
            // With refresh on and two headers, wrapper position 3 maps to inner 0; earlier
            // positions give negative values.
            final int headerOffset = headerViewCount + getHeaderCount();
            return pos - headerOffset;
        }

    }

    /**
     * 设置下拉刷新头部的监听
     */
    public void setRefreshHeaderListener(RefreshHeaderListener refreshHeaderListener) {
        this.refreshHeaderListener = refreshHeaderListener;
        // Only an ArrowRefreshHeader receives the listener directly; onTouchEvent calls
        // onHeightChanged for any header type.
        if (refreshHeader instanceof ArrowRefreshHeader) {
            ((ArrowRefreshHeader) refreshHeader).setRefreshHeaderListener(this.refreshHeaderListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        CoordinatorLayout coordinatorLayout = null;
        ViewParent ancestor = getParent();
        // 寻找属于 CoordinatorLayout 的父布局
        while (ancestor != null) {
            if (ancestor instanceof CoordinatorLayout) {
                coordinatorLayout = (CoordinatorLayout) ancestor;
                break;
            }
            ancestor = ancestor.getParent();
        }
        if (coordinatorLayout == null) {
            return;
        }
        AppBarLayout appBarLayout = null;
        int childCount = coordinatorLayout.getChildCount();
        // 在父布局里寻找 AppBarLayout
        for (int i = childCount - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) child;
                break;
            }
        }
        if (appBarLayout != null) {
            // 注册偏移量监听器
            appBarOffsetListener = new AppBarOffsetListener(this);
            appBarLayout.a(appBarOffsetListener);
            this.appBarLayout = appBarLayout;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener and clears both references, so a later attach starts fresh and the
        // app bar is no longer referenced.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
            appBarLayout = null;
            appBarOffsetListener = null;
        }
        super.onDetachedFromWindow();
    }

    public int getInnerPosition(int position) {
        // wrapperAdapter is null until setAdapter runs, so this needs an adapter to be set first.
        return wrapperAdapter.getInnerPosition(position);
    }
}
