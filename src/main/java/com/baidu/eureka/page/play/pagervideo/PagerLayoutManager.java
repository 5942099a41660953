/*
 * Linear layout manager for the playing pager that allows vertical scrolling only while the pager
 * view's canScroll flag is true.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class PagerLayoutManager extends LinearLayoutManager {
    final PlayingPagerView pagerView;

    PagerLayoutManager(PlayingPagerView pagerView, Context context) {
        super(context);
        this.pagerView = pagerView;
    }

    @Override
    public boolean canScrollVertically() {
        return pagerView.canScroll && super.canScrollVertically();
    }
}
