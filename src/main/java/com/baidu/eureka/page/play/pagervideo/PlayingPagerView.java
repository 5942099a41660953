/*
 * A vertically paging RecyclerView in which each page is a PlayingAdapter.PlayingViewHolder.
 * initLayout attaches a PagerLayoutManager, a PlayingSnapHelper and a PagerScrollListener, passing
 * this view to the layout manager and the listener. The view also turns on load-more without
 * pull-to-refresh. Playback control goes through getPagerHolder: an adapter position is resolved
 * to a bound holder, and that holder is paused, resumed or started. The package-private fields
 * lastScrollPosition and canScroll can be reached by the other classes in this package.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.baidu.eureka.page.play.pagervideo.adapter.PlayingAdapter;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class PlayingPagerView extends VSRecyclerView {

    int lastScrollPosition = -1;
    boolean canScroll = true;

    public PlayingPagerView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public PlayingPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PlayingPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * This targets the first completely visible item. If that position has no PlayingViewHolder
     * bound, nothing is started or stopped.
     */
    public void setPlayingPagerActive(boolean active) {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder instanceof PlayingAdapter.PlayingViewHolder) {
                if (active) {
                    ((PlayingAdapter.PlayingViewHolder) holder).startPlayback();
                } else {
                    ((PlayingAdapter.PlayingViewHolder) holder).stopPlayback();
                }
            }
        }
    }

    /**
     * Calls resumeIfPaused on the holder at pos. It does nothing when pos is negative or no
     * playing holder is bound there.
     */
    final void stopPlayingAt(int pos) {
        PlayingAdapter.PlayingViewHolder holder = getPagerHolder(pos);
        if (holder != null) {
            holder.resumeIfPaused();
        }
    }

    /**
     * Returns null for negative positions, for positions with no laid-out holder and for holders
     * of another type, so callers only need a null check.
     */
    public PlayingAdapter.PlayingViewHolder getPagerHolder(int pos) {
        if (pos < 0) {
            return null;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(pos);
        if (holder instanceof PlayingAdapter.PlayingViewHolder) {
            return (PlayingAdapter.PlayingViewHolder) holder;
        }
        return null;
    }

    public PlayingAdapter.PlayingViewHolder getPlayingPagerHolder() {
        return getPagerHolder(getPlayingPosition());
    }

    /**
     * Uses the first visible item, which may be only partly visible. The method falls back to 0
     * when the layout manager is not linear, and an empty list yields RecyclerView.NO_POSITION
     * (-1), which getPagerHolder turns into null.
     */
    public int getPlayingPosition() {
        int position = 0;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return position;
    }

    public void snapToPlayingPosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // The method acts only while two or more items are visible, meaning the view is
            // between pages.
            if (firstVisibleItemPosition != lastVisibleItemPosition) {
                // Example: with items 3 and 4 visible and lastScrollPosition 3, the view moves on
                // to 4. With lastScrollPosition 4 or -1, it goes back to 3.
                int position = lastScrollPosition > -1 && lastScrollPosition == firstVisibleItemPosition ?
                        lastVisibleItemPosition : firstVisibleItemPosition;
                scrollToPosition(position);
            }
        }
    }

    public void pausePlayingPager() {
        PlayingAdapter.PlayingViewHolder holder = getPlayingPagerHolder();
        if (holder != null) {
            holder.pauseVideo();
        }
    }

    public void resumePlayingPager() {
        PlayingAdapter.PlayingViewHolder holder = getPlayingPagerHolder();
        if (holder != null) {
            holder.startVideo();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private void initLayout(Context context) {
        // The layout manager receives this view as well as the context.
        PagerLayoutManager layoutManager = new PagerLayoutManager(this, context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        PlayingSnapHelper pagerSnapHelper = new PlayingSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);

        // 设置上拉监听器
        setPullRefreshEnabled(false);
        setLoadingMoreEnabled(true);
        // The load-more trigger value 2 is handed to the VSRecyclerView base class.
        setLoadMoreTrigger(2);
        setHasMore(true);  // 总是可以加载更多
        // The scroll listener shares the snap helper created above, so both work with the same
        // snapping instance.
        addOnScrollListener(new PagerScrollListener(this, pagerSnapHelper));
    }
}
