/*
 * Data-binding adapters that attach dividers, scroll callbacks, a throttled load-more trigger and
 * an item animator to a RecyclerView from layout attributes. Each divider, scroll or load-more
 * binding adds another decoration or listener on every call rather than replacing an earlier one.
 * Load-more events go from onScrolled into a PublishSubject, are throttled, and are then passed to
 * ScrollEventConsumer, which runs the command. Scroll callbacks go through ScrollCallbackListener,
 * which pairs each delta with the last scroll state.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * RecyclerView 属性配置类
 */
public class RecyclerViewBindings {
    @BindingAdapter("lineManager")
    public static void setLineManager(RecyclerView recyclerView, DividerFactories.DividerCreator creator) {
        // The creator builds the decoration from this view's context; a null creator fails here
        // with a NullPointerException.
        RecyclerView.ItemDecoration itemDecoration = creator.createItemDecoration(recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * recyclerView添加滚动回调
     */
    @BindingAdapter(value = {"onScrollChangeCommand", "onScrollStateChangedCommand"}, requireAll = false)
    public static void bindScrollCommands(RecyclerView recyclerView, BindingCommand<ScrollOffset> scrollCommand,
            BindingCommand<Integer> stateCommand) {
        // With requireAll = false either attribute may be absent, so either command can arrive
        // null; the listener checks both before use.
        recyclerView.addOnScrollListener(new ScrollCallbackListener(scrollCommand, stateCommand));
    }

    @BindingAdapter("onLoadMoreCommand")
    public static void bindLoadMore(RecyclerView recyclerView, BindingCommand<Integer> loadMoreCommand) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreCommand));
    }

    @BindingAdapter("itemAnimator")
    public static void setItemAnimator(RecyclerView rv, RecyclerView.ItemAnimator itemAnimator) {
        rv.setItemAnimator(itemAnimator);
    }

    /**
     * Payload for the scroll command: the pixel deltas of one onScrolled call plus the scroll
     * state last reported to the same listener.
     */
    public static class ScrollOffset {
        public float dx;
        public float dy;
        public int scrollState;

        public ScrollOffset(float dx, float dy, int scrollState) {
            this.dx = dx;
            this.dy = dy;
            this.scrollState = scrollState;
        }
    }

    public static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private BindingCommand<Integer> loadMoreCommand;
        /**
         * Collects load-more requests so the throttle below can drop the bursts produced by
         * repeated onScrolled calls.
         */
        private PublishSubject<Integer> loadMoreSubject = PublishSubject.create();

        public LoadMoreScrollListener(BindingCommand<Integer> loadMoreCommand) {
            this.loadMoreCommand = loadMoreCommand;
            // throttleFirst passes the first event in each one-second window and drops the rest;
            // for example, events at 0 ms, 300 ms and 1200 ms deliver only the ones at 0 ms and
            // 1200 ms.
            loadMoreSubject.throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new ScrollEventConsumer(this, loadMoreCommand));
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
            // other layout manager throws ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // 最后一项已可见时发出加载更多事件
            if ((visibleItemCount + layoutManager.findFirstVisibleItemPosition()) >= totalItemCount) {
                if (loadMoreCommand != null) {
                    // Emits the adapter's item count at this moment as the command argument; it
                    // goes through the subject, not straight to the command, so the throttle
                    // applies.
                    loadMoreSubject.onNext(recyclerView.getAdapter().getItemCount());
                }
            }
        }
    }
}
