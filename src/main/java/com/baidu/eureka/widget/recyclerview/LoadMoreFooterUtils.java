/*
 * Static helpers that LoadMoreFooter delegates to. Drag height is always 0, loading is always
 * false, hide sets the content view GONE, and the listener and move methods do nothing.
 */
package com.baidu.eureka.widget.recyclerview;

import android.view.View;

public final class LoadMoreFooterUtils {
    public static int getDragHeight(VSRecyclerView.LoadMoreView loadMoreViews) {
        return 0;
    }

    public static boolean isLoadingMore(VSRecyclerView.LoadMoreView loadMoreViews) {
        return false;
    }

    /**
     * Only the visibility changes; the layout params keep their height.
     */
    public static void hide(VSRecyclerView.LoadMoreView loadMoreViews) {
        loadMoreViews.getContentView().setVisibility(View.GONE);
    }

    public static void setOnCompleteListener(VSRecyclerView.LoadMoreView loadMoreViews, VSRecyclerView.RefreshCompleteListener listener) {
    }

    public static void setLoadingMoreListener(VSRecyclerView.LoadMoreView loadMoreViews, VSRecyclerView.LoadMoreListener loadMoreListener) {
    }

    public static void onMove(VSRecyclerView.LoadMoreView loadMoreViews,float delta, float sumDeltaY) {
    }
}
