/*
 * Forwards the layout's refresh swipe phases to its header view and to the optional
 * refreshListener. Each callback reads the layout's headerView, status and refreshListener when it
 * is called, and does nothing without a header. hide, onPrepare and onRefresh also notify
 * refreshListener, each checking it for null first. onMove, hide, onPrepare and onRelease act only
 * in their matching status. onComplete is forwarded in any status.
 */
package com.baidu.eureka.page.common.swipelayout;

import android.view.View;

class HeaderCallback extends SwipeToLoadLayout.HeaderCallbackBase {

    final SwipeToLoadLayout layout;

    HeaderCallback(SwipeToLoadLayout swipeToLoadLayout) {
        // HeaderCallbackBase is an inner class of SwipeToLoadLayout, so the enclosing layout
        // instance has to be given to its constructor this way.
        swipeToLoadLayout.super();
        this.layout = swipeToLoadLayout;
    }

    @Override
    public void onMove(int distance, boolean finished, boolean automatic) {
        if (this.layout.headerView != null
                && this.layout.headerView instanceof LoadingView) {
            // Only refresh statuses move the header. The first move after hide() makes it visible
            // again.
            if (SwipeToLoadLayout.SwipeStateChecker.isRefreshStatus(this.layout.status)) {
                if (this.layout.headerView.getVisibility() != View.VISIBLE) {
                    this.layout.headerView.setVisibility(View.VISIBLE);
                }
                ((LoadingView) this.layout.headerView).onMove(distance, finished,
                        automatic);
            }
        }
    }

    @Override
    public void hide() {
        if (this.layout.headerView != null
                && this.layout.headerView instanceof LoadingView) {
            // On reset the header view hides itself and is set GONE. After that the listener, if
            // any, gets onReset.
            if (SwipeToLoadLayout.SwipeStateChecker.isStatusReset(this.layout.status)) {
                ((LoadingView) this.layout.headerView).hide();
                this.layout.headerView.setVisibility(View.GONE);
                if (this.layout.refreshListener != null)
                    this.layout.refreshListener.onReset();
            }
        }
    }

    @Override
    public void onComplete() {
        // No status check here, unlike the other callbacks.
        if (this.layout.headerView != null
                && this.layout.headerView instanceof LoadingView) {
            ((LoadingView) this.layout.headerView).onComplete();
        }
    }

    @Override
    public void onPrepare() {
        if (this.layout.headerView != null
                && this.layout.headerView instanceof LoadingView) {
            // Prepare runs only from the reset status. The header becomes visible, then the view
            // prepares, then the listener hears onPrepare.
            if (SwipeToLoadLayout.SwipeStateChecker.isStatusReset(this.layout.status)) {
                this.layout.headerView.setVisibility(View.VISIBLE);
                ((LoadingView) this.layout.headerView).onPrepare();
                if (this.layout.refreshListener != null)
                    this.layout.refreshListener.onPrepare();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (this.layout.headerView != null) {
            // onRefresh needs only a non-null header, not a LoadingView. A RefreshHeader is
            // started first, then the listener is told.
            if (SwipeToLoadLayout.SwipeStateChecker.isRefreshing(this.layout.status)) {
                if (this.layout.headerView instanceof RefreshHeader) {
                    ((RefreshHeader) this.layout.headerView).onRefresh();
                }
                if (this.layout.refreshListener != null)
                    this.layout.refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void onRelease() {
        if (this.layout.headerView != null
                && this.layout.headerView instanceof LoadingView) {
            // The view is told about the release only when the status is release-to-refresh.
            if (SwipeToLoadLayout.SwipeStateChecker.isReleaseToRefresh(this.layout.status)) {
                ((LoadingView) this.layout.headerView).onRelease();
            }
        }
    }
}
