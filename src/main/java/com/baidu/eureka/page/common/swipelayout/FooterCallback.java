/*
 * Forwards the layout's load-more swipe phases to its footer view. Each callback reads the
 * layout's footerView, status and loadMoreListener when it is called, and acts only if a footer
 * exists and the status matches that phase. onMove, hide, onPrepare and onRelease also require the
 * footer to implement LoadingView, while onComplete requires LoadingView but checks no status.
 * onLoadMore is the one path that starts a LoadMoreFooter and notifies loadMoreListener.
 */
package com.baidu.eureka.page.common.swipelayout;

import android.view.View;

class FooterCallback extends SwipeToLoadLayout.FooterCallbackBase {

    final SwipeToLoadLayout layout;

    FooterCallback(SwipeToLoadLayout swipeToLoadLayout) {
        // FooterCallbackBase is an inner class of SwipeToLoadLayout, so its constructor needs an
        // enclosing instance, supplied by this qualified super call.
        swipeToLoadLayout.super();
        this.layout = swipeToLoadLayout;
    }

    @Override
    public void onMove(int distance, boolean finished, boolean automatic) {
        if (this.layout.footerView != null
            && this.layout.footerView instanceof LoadingView) {
            // Moves are ignored unless the layout is in a load-more status, so drags in other
            // states never move the footer.
            if (SwipeToLoadLayout.SwipeStateChecker.isLoadMoreStatus(this.layout.status)) {
                // hide() sets the footer GONE, so the first move after a reset has to make it
                // visible again.
                if (this.layout.footerView.getVisibility() != View.VISIBLE) {
                    this.layout.footerView.setVisibility(View.VISIBLE);
                }
                ((LoadingView) this.layout.footerView).onMove(distance, finished,
                        automatic);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (this.layout.footerView != null) {
            // Only a non-null footer is needed here, not a LoadingView. The listener fires even
            // when the footer implements neither interface.
            if (SwipeToLoadLayout.SwipeStateChecker.isLoadingMore(this.layout.status)) {
                if (this.layout.footerView instanceof LoadMoreFooter) {
                    ((LoadMoreFooter) this.layout.footerView).startLoadMore();
                }
                if (this.layout.loadMoreListener != null)
                    this.layout.loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void hide() {
        if (this.layout.footerView != null
                && this.layout.footerView instanceof LoadingView) {
            // The footer is hidden only once the layout status is back to reset. The view's own
            // hide() runs before its visibility is set to GONE.
            if (SwipeToLoadLayout.SwipeStateChecker.isStatusReset(this.layout.status)) {
                ((LoadingView) this.layout.footerView).hide();
                this.layout.footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onComplete() {
        if (this.layout.footerView != null
                && this.layout.footerView instanceof LoadingView) {
            ((LoadingView) this.layout.footerView).onComplete();
        }
    }

    @Override
    public void onPrepare() {
        if (this.layout.footerView != null
                && this.layout.footerView instanceof LoadingView) {
            // Visibility is set before onPrepare so the footer is showing when it prepares.
            if (SwipeToLoadLayout.SwipeStateChecker.isStatusReset(this.layout.status)) {
                this.layout.footerView.setVisibility(View.VISIBLE);
                ((LoadingView) this.layout.footerView).onPrepare();
            }
        }
    }

    @Override
    public void onRelease() {
        if (this.layout.footerView != null
                && this.layout.footerView instanceof LoadingView) {
            // Release is forwarded only when the status says that letting go will load more.
            if (SwipeToLoadLayout.SwipeStateChecker.isReleaseToLoadMore(this.layout.status)) {
                ((LoadingView) this.layout.footerView).onRelease();
            }
        }
    }
}
