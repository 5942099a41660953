package com.baidu.eureka.page.home.master;

import android.view.ViewTreeObserver;

/**
 * Runs once: on the filter view's first global layout it takes the view's top as the scroll offset
 * past which the floating filter shows, and unregisters itself.
 */
class FilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MasterFragment fragment;

    FilterLayoutListener(MasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollThreshold = fragment.filterView.getTop();
        fragment.filterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
