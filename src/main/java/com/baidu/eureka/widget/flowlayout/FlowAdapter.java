/*
 * Keeps the item list and a back-reference that TagFlowLayout.setAdapter sets through attach;
 * calling notifyDataChanged before attach does nothing.
 */
package com.baidu.eureka.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}; notifyDataChanged rebuilds them from the
 * current data.
 */
public abstract class FlowAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout flowLayout;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    void attach(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public int getCount() {
        // A null list counts as zero items, so the layout builds no tags for it.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.changeAdapter();
        }
    }
}
