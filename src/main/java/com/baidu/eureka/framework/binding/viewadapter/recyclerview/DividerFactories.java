/*
 * Static entry points, each returning a new creator; the RecyclerView binding later hands its view
 * to the creator to build the divider decoration.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class DividerFactories {
    protected DividerFactories() {

    }

    public static DividerCreator createBothDivider() {
        return new BothDividerFactory();
    }

    public static DividerCreator createHorizontalDivider() {
        return new HorizontalDividerFactory();
    }

    public static DividerCreator createVerticalDivider() {
        return new VerticalDividerFactory();
    }

    /**
     * Building waits until a RecyclerView is known, so the decoration gets that view's context.
     */
    public interface DividerCreator {
        RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView);
    }
}
