/*
 * Supplies a RecyclerView decoration that draws horizontal divider lines, built from that view's
 * own context.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 水平分割线
 *
 */
final class  HorizontalDividerFactory implements DividerFactories.DividerCreator {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
        return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.HORIZONTAL);
    }

}
