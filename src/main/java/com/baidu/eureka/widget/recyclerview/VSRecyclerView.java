/*
 * RecyclerView only ever sees the WrapAdapter, which maps positions through getTopInternalCount,
 * while a DataObserver forwards the app adapter's changes shifted by the same count. onTouchEvent
 * feeds finger movement to the RefreshView and asks it on release whether to refresh.
 * onScrollStateChanged checks on idle whether to load more and sets isLoadingData, which stays set
 * until loadMoreComplete, setHasMore, loadMoreError or reset clears it. Pull gestures count only
 * while appBarState is EXPANDED; the nearest enclosing AppBarLayout gets an offset listener on
 * attach, removed on detach.
 */
package com.baidu.eureka.widget.recyclerview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more: the adapter set on it is wrapped so that a
 * refresh header (when pull refresh is enabled) and the added header views come before its items,
 * and the load-more footer (when loading more is enabled) after them. Pulling the header down past
 * its height and releasing calls {@link LoadMoreListener#onRefresh()}; scrolling to within
 * {@link #setLoadMoreTrigger(int) the trigger} of the end while more data is available calls
 * {@link LoadMoreListener#onLoadMore()}.
 */
public class VSRecyclerView extends RecyclerView {

    /** Footer states. */
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_NO_MORE = 4;
    public static final int STATE_ERROR = 5;
    /** Header state while refreshing. */
    public static final int STATE_REFRESHING = 3;

    /**
     * Internal view types start at 10000; the app adapter's own types must avoid 10000, 10001 and
     * HEADER_TYPE_BASE plus the header count, or onCreateViewHolder builds an internal row
     * instead.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header view i gets type HEADER_TYPE_BASE + i; e.g. the second header view (i = 1) is type
     * 10003.
     */
    private static final int HEADER_TYPE_BASE = 10002;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean hasMore = true;
    /**
     * Set when onLoadMore is fired; while true, further idle scrolls do not fire it again.
     */
    private boolean isLoadingData;
    /**
     * With the default of 1, loading starts only once the last data item is visible.
     */
    private int loadMoreTrigger = 1;
    /**
     * 0, the default, leaves flings unlimited.
     */
    private int maxVelocityY;
    /**
     * -1 marks that no gesture is being tracked; onTouchEvent seeds it from the first event it
     * sees.
     */
    private float lastY = -1;
    private float sumOffSet;

    private final List<View> headerViews = new ArrayList<>();
    private RefreshView refreshHeader;
    private LoadMoreView loadMoreFooter;
    private LoadMoreListener loadingListener;
    WrapAdapter wrapAdapter;
    SpanSizeProvider spanSizeProvider;
    /**
     * Pull-to-refresh gestures are handled only while this equals EXPANDED, its starting value.
     */
    AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    private AppBarLayout appBarLayout;
    private AppBarOffsetListener appBarOffsetListener;

    public VSRecyclerView(Context context) {
        this(context, null);
    }

    public VSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        loadMoreFooter = new DefaultRefreshFooter(context);
        // The footer starts in the idle, complete state rather than loading.
        loadMoreFooter.setState(STATE_COMPLETE);
    }

    public interface LoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface RefreshCompleteListener {
        void complete();
    }

    public interface RefreshView {
        void complete();

        View getContentView();

        int getState();

        void setState(int state);

        boolean onRelease();

        void onMove(float delta, float sumDeltaY);

        int getHeaderHeight();

        void setOnCompleteListener(RefreshCompleteListener listener);
    }

    public interface LoadMoreView {
        View getContentView();

        int getDragHeight();

        void setLoadingMoreListener(LoadMoreListener listener);

        void setState(int state);

        boolean isLoadingMore();

        void hide();

        void setOnCompleteListener(RefreshCompleteListener listener);

        void onMove(float delta, float sumDeltaY);
    }

    public interface HeaderFooterPositionChecker {
        boolean isRefreshHeader(int position);

        boolean isHeader(int position);

        boolean isFooter(int position);
    }

    /**
     * Span size of a data item in a grid, by its position among the data items.
     */
    public interface SpanSizeProvider {
        int getSpanSize(int position);
    }

    public void setSpanSizeProvider(SpanSizeProvider spanSizeProvider) {
        this.spanSizeProvider = spanSizeProvider;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // Toggling decides whether position 0 is the refresh header, so every position shifts and
        // the whole wrapper is rebound.
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling puts the footer back to STATE_COMPLETE whatever state it was in.
        if (!enabled) {
            loadMoreFooter.setState(STATE_COMPLETE);
        }
        notifyWrapper();
    }

    public void setLoadingListener(LoadMoreListener listener) {
        loadingListener = listener;
        // The footer is handed the same listener, so both it and this view hold it.
        loadMoreFooter.setLoadingMoreListener(listener);
    }

    /**
     * How many items before the end the last visible item must reach to load more.
     */
    public void setLoadMoreTrigger(int trigger) {
        loadMoreTrigger = trigger;
    }

    public void setMaxVelocityY(int maxVelocityY) {
        this.maxVelocityY = maxVelocityY;
    }

    public void setRefreshHeader(RefreshView refreshHeader) {
        this.refreshHeader = refreshHeader;
        // Header rows are built from getContentView() in onCreateViewHolder, so the new header is
        // used for holders created from now on.
        notifyWrapper();
    }

    public RefreshView getRefreshHeader() {
        return refreshHeader;
    }

    public LoadMoreView getRefreshFooter() {
        return loadMoreFooter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Each added view takes the next header position and type, and shifts every data position
        // down by one.
        notifyWrapper();
    }

    public void refreshComplete() {
        // How the header finishes is left to its complete(); this view keeps no refresh flag of
        // its own.
        refreshHeader.complete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // hasMore picks the footer state: COMPLETE lets idle scrolls load again, NO_MORE follows
        // setHasMore(false).
        loadMoreFooter.setState(hasMore ? STATE_COMPLETE : STATE_NO_MORE);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        isLoadingData = false;
        loadMoreFooter.setState(hasMore ? STATE_COMPLETE : STATE_NO_MORE);
    }

    public void loadMoreError() {
        isLoadingData = false;
        loadMoreFooter.setState(STATE_ERROR);
    }

    /**
     * A failed request: a running refresh ends and the footer offers a retry.
     */
    public void loadError() {
        // Only a header in STATE_REFRESHING or above is completed by this path? No: only one whose
        // state equals STATE_REFRESHING; any other header state is left untouched.
        if (refreshHeader.getState() == STATE_REFRESHING) {
            refreshHeader.complete();
        }
        loadMoreError();
    }

    /**
     * Back to the first page: no header views, more data may follow and nothing is loading.
     */
    public void reset() {
        headerViews.clear();
        notifyWrapper();
        hasMore = true;
        isLoadingData = false;
        loadMoreFooter.setState(STATE_COMPLETE);
    }

    public int getTopInternalCount() {
        // Rows before the first data item; e.g. refresh enabled and two header views give 3, so
        // data item 0 is adapter position 3.
        return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
    }

    public int getRealPosition(int position) {
        // For internal top rows this gives a negative value, so callers check isHeaderOrFooter
        // before using it.
        return position - getTopInternalCount();
    }

    public boolean isRefreshHeader(int position) {
        return pullRefreshEnabled && position == 0;
    }

    public boolean isHeader(int position) {
        int first = pullRefreshEnabled ? 1 : 0;
        // e.g. refresh enabled with two header views makes positions 1 and 2 the headers.
        return position >= first && position < first + headerViews.size();
    }

    public boolean isFooter(int position) {
        // Without a wrapper nothing is a footer; with loading more disabled the last row is
        // ordinary data.
        return loadingMoreEnabled && wrapAdapter != null && position == wrapAdapter.getItemCount() - 1;
    }

    public boolean isHeaderOrFooter(int position) {
        return isRefreshHeader(position) || isHeader(position) || isFooter(position);
    }

    public boolean isFullSpanPosition(int position) {
        return isHeaderOrFooter(position);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is taken off the old app adapter so its later changes stop reaching the
        // replaced wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(wrapAdapter.dataObserver);
        }
        // A null adapter clears the list; otherwise RecyclerView sees only the wrapper, while
        // getAdapter returns the unwrapped one.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return wrapAdapter != null ? wrapAdapter.adapter : null;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any SpanSizeLookup set on the manager before this call is replaced, and one set
        // afterwards replaces this one.
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layout;
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, manager));
        }
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Clamps the vertical speed to maxVelocityY keeping its sign; e.g. a limit of 8000 turns
        // -12000 into -8000.
        if (maxVelocityY > 0 && Math.abs(velocityY) > maxVelocityY) {
            velocityY = velocityY > 0 ? maxVelocityY : -maxVelocityY;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more is only checked once scrolling comes to rest, and not while a load runs, more
        // data is off, or no listener or adapter is set.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData
                || !loadingMoreEnabled || !hasMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItemPosition;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span and the largest is used; e.g. {14,
            // 17} gives 17.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // Layout managers other than linear, grid (a linear subclass) and staggered never
            // trigger load more.
            return;
        }
        // The footer is the last item, so the data ends one before it.
        int lastDataPosition = wrapAdapter.getItemCount() - 2;
        // e.g. refresh header, no header views, 20 data items and the footer give 22 rows, last
        // data position 20; with trigger 3 loading starts once row 18 is visible. A header at
        // STATE_REFRESHING or above blocks it.
        if (lastVisibleItemPosition >= lastDataPosition - loadMoreTrigger + 1
                && refreshHeader.getState() < STATE_REFRESHING) {
            // The flag is set before calling out, so a scroll-state change during onLoadMore does
            // not fire it twice.
            isLoadingData = true;
            loadMoreFooter.setState(STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a gesture ends lastY is -1, so a MOVE arriving without a DOWN is measured from its
        // own position instead of a stale one.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event in screen coordinates, positive when the finger
                // moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                sumOffSet += deltaY;
                if (isOnTop() && pullRefreshEnabled && appBarState == AppBarStateChangeListener.State.EXPANDED) {
                    refreshHeader.onMove(deltaY, deltaY);
                    // While the header shows (height above 0) and is not yet refreshing, super is
                    // skipped, so the list does not scroll as the header is pulled.
                    if (refreshHeader.getHeaderHeight() > 0 && refreshHeader.getState() < STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Every action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture.
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && appBarState == AppBarStateChangeListener.State.EXPANDED) {
                    // The header's onRelease decides whether the pull counts; onRefresh is skipped
                    // when no listener is set.
                    if (refreshHeader.onRelease() && loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // Counts as at the top while the refresh header's content view has a parent, i.e. while
        // its row is attached.
        return refreshHeader.getContentView().getParent() != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent p = getParent();
        // Walks up to the nearest CoordinatorLayout ancestor; without one no app bar is tracked.
        while (p != null && !(p instanceof CoordinatorLayout)) {
            p = p.getParent();
        }
        if (p != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p;
            // Children are searched from last to first, and only the first AppBarLayout found gets
            // the listener.
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) child;
                    appBarOffsetListener = new AppBarOffsetListener(this);
                    appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal on detach pairs with registration on attach, so reattaching does not register a
        // second listener.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
            appBarLayout = null;
            appBarOffsetListener = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Puts the refresh header, header views and footer around the items of the app's adapter.
     */
    class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;
        final DataObserver dataObserver = new DataObserver();

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(dataObserver);
        }

        public int getRealPosition(int position) {
            return VSRecyclerView.this.getRealPosition(position);
        }

        @Override
        public int getItemCount() {
            // e.g. refresh enabled, one header view, 10 items and load more on give 1 + 1 + 10 + 1
            // = 13 rows.
            return getTopInternalCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                // The type comes from the header's index among headerViews, so onCreateViewHolder
                // can find the same view by subtracting HEADER_TYPE_BASE.
                return HEADER_TYPE_BASE + position - (pullRefreshEnabled ? 1 : 0);
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(getRealPosition(position));
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) {
                // Internal rows report NO_ID; data rows keep the app adapter's own ids.
                return NO_ID;
            }
            return adapter.getItemId(getRealPosition(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader.getContentView());
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(loadMoreFooter.getContentView());
            }
            // A header type outside the current header count falls through to the app adapter.
            if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Internal rows have nothing to bind; their views are fixed when the holder is
            // created.
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, getRealPosition(position));
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) { // a full bind: the providers bind in bindViewHolder
                onBindViewHolder(holder, position);
            } else if (!isHeaderOrFooter(position)) {
                // Partial binds pass their payloads to the app adapter with only the position
                // shifted; internal rows ignore them.
                adapter.onBindViewHolder(holder, getRealPosition(position), payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Internal rows never reach the app adapter's attach callback; in a staggered grid
            // they are made full span instead.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            } else {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Attach and detach are forwarded so the app adapter sees this RecyclerView as its
            // host.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Its type is how the wrapper tells internal rows (refresh header, header views, footer) from
     * app rows in the holder callbacks.
     */
    static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Hands changes of the app's adapter on to the wrapper, shifted by the top internal count.
     */
    class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                // A full change rebinds the whole wrapper, header and footer rows included.
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Positions are shifted by the rows above the data; e.g. with 3 top rows, a change at
            // item 0 becomes position 3.
            wrapAdapter.notifyItemRangeChanged(positionStart + getTopInternalCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getTopInternalCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + getTopInternalCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + getTopInternalCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = getTopInternalCount();
            wrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    }
}
