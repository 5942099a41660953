/*
 * Supplies a RecyclerView decoration that draws divider lines in both directions, built from that
 * view's own context.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 两方向分割线
 *
 */
final class BothDividerFactory implements DividerFactories.DividerCreator {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
        return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.BOTH);
    }

}
