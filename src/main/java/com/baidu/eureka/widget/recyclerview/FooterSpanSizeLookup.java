/*
 * Grid span lookup that stretches refresh-header, header and footer positions across the whole
 * row, while every other position takes one span.
 */
package com.baidu.eureka.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VSRecyclerView.HeaderFooterPositionChecker checker;

    final GridLayoutManager manager;

    FooterSpanSizeLookup(VSRecyclerView.HeaderFooterPositionChecker checker, GridLayoutManager manager) {
        this.checker = checker;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return checker.isRefreshHeader(position) || checker.isHeader(position) || checker.isFooter(position) ? manager.getSpanCount() : 1;
    }
}
