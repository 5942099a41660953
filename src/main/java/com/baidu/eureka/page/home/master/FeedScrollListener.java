/*
 * Tracks the list's vertical scroll by adding each dy to the fragment's scrollOffset. It shows the
 * floating filter only while that total exceeds scrollThreshold, which FilterLayoutListener sets
 * from the top of the inline filter header.
 */
package com.baidu.eureka.page.home.master;

import android.support.v7.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final MasterFragment fragment;

    FeedScrollListener(MasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollOffset += dy;
        // A net upward scroll past the start would make the sum negative; e.g. offset 5 and dy -12
        // give 0, not -7.
        if (fragment.scrollOffset < 0) {
            fragment.scrollOffset = 0;
        }

        // The floating filter is shown only once the list is scrolled past the threshold
        if (fragment.scrollOffset <= fragment.scrollThreshold) {
            fragment.updateFloatFilterVisibility(false, true);
        } else {
            fragment.updateFloatFilterVisibility(true, true);
        }
    }
}
