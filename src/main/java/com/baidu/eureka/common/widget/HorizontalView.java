/*
 * Horizontal RecyclerView list whose items come from a single BaseItemProvider through a
 * MultiTypeAdapter. Data can be set before or after init. init builds the horizontal layout
 * manager, the decoration and the adapter, and passes any data stored earlier to the new adapter.
 * It also turns off loading more and pull refresh.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.widget.recycleview.HomeBKRecyclerView;

import java.util.List;

/**
 * @project Eureka
 */

public class HorizontalView<T> extends HomeBKRecyclerView{

    //数据
    private List<T> data;
    // 适配器
    private MultiTypeAdapter<T> adapter;
    // 布局管理器
    private LinearLayoutManager layoutManager;
    // leftMargin
    int leftMargin = 16;
    // Column width
    int itemColumnWidth = 9;

    public HorizontalView(Context context) {
        super(context);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Before init the list is only stored, and init hands it to the adapter.
     */
    public void setData(List<T> data) {
        this.data = data;
        if(this.adapter != null){
            this.adapter.setData(this.data);
        }
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setItemColumnWidth(int itemColumnWidth) {
        this.itemColumnWidth = itemColumnWidth;
    }

    /**
     * Call this once before use: each call adds another decoration and replaces the adapter and
     * the layout manager.
     */
    public void init(Context context, BaseItemProvider itemProvider) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // 添加decoration
        addItemDecoration(new HorizontalItemDecoration(this));
        adapter = new MultiTypeAdapter<>();
        adapter.register(itemProvider);
        if (data != null) {
            adapter.setData(data);
        }
        setLayoutManager(layoutManager);
        setItemAnimator(new DefaultItemAnimator());
        setHasMore(false);
        setLoadingMoreEnabled(false);
        setPullRefreshEnabled(false);
        setAdapter(adapter);
    }
}
