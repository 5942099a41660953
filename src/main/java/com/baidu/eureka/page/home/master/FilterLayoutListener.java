package com.baidu.eureka.page.home.master;

import android.view.ViewTreeObserver;

/**
 * Runs once: it unregisters itself on the filter view's first global layout and does nothing else.
 */
class FilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MasterFragment fragment;

    FilterLayoutListener(MasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.filterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
