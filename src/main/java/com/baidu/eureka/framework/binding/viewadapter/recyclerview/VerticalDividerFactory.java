/*
 * Supplies a RecyclerView decoration that draws vertical divider lines, built from that view's own
 * context.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 垂直分割线
 */
final class VerticalDividerFactory implements DividerFactories.DividerCreator {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
        return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.VERTICAL);
    }

}
