/*
 * Grid span lookup: positions that VSRecyclerView reports as full-span take the whole row. Other
 * positions go through wrapAdapter.getRealPosition and are passed to the optional
 * spanSizeProvider. Without a provider they take one span.
 */
package com.baidu.eureka.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VSRecyclerView recyclerView;
    final GridLayoutManager manager;

    HeaderSpanSizeLookup(VSRecyclerView recyclerView, GridLayoutManager manager) {
        this.recyclerView = recyclerView;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return recyclerView.isFullSpanPosition(position) ? manager.getSpanCount() : recyclerView.spanSizeProvider != null ? recyclerView.spanSizeProvider.getSpanSize(recyclerView.wrapAdapter.getRealPosition(position)) : 1;
    }
}
