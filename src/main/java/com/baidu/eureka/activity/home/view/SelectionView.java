/*
 * Shows selected SectionItems in a two-column grid with a fixed header line and a clickable
 * footer. initView builds the header, footer, adapter and layout manager once per view and hands
 * them to a BKRecyclerView; setData then only swaps the adapter's items. The header, footer,
 * decoration and layout manager are all set before setAdapter. The list is given false for both
 * setHasMore and setPullRefreshEnabled.
 */
package com.baidu.eureka.activity.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.SectionItemDecoration;
import com.baidu.eureka.activity.section.provider.SectionProvider;
import com.baidu.eureka.common.adapter.multitype.MultiTypeAdapter;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.util.List;

/**
 * 精选组件，以视频列表的形式展示
 */
public class SelectionView extends LinearLayout {
    Context context;

    BKRecyclerView recyclerView;

    /**
     * Number of columns in the GridLayoutManager.
     */
    private static final int SPAN_COUNT = 2;

    private GridLayoutManager layoutManager;

    private MultiTypeAdapter<SectionItem> adapter;

    private View headerView;

    private View footerView;

    /**
     * Last list passed to setData; the same reference is handed to the adapter.
     */
    private List<SectionItem> sectionItems;

    public SelectionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setData(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
        // adapter is created in initView, which every constructor calls, so once construction ends
        // this check does not skip the update.
        if (adapter != null) {
            adapter.setItems(this.sectionItems);
        }
    }

    private void initView() {
        View.inflate(context, R.layout.layout_selection_view, this);
        recyclerView = (BKRecyclerView) findViewById(R.id.recycler_view_selection);
        // Inflated without a root, so the root's layout_ attributes are not applied.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_home_title_header,
                null);
        TextView contentTV = (TextView) headerView.findViewById(R.id.content_tv);
        contentTV.setText(context.getString(R.string.selection_header_text));
        SelectionFooterProvider footerItemProvider = new SelectionFooterProvider(context);
        // The provider creates the footer view that receives the click listener, and the provider
        // itself is also passed to setFootView below.
        footerView = footerItemProvider.getFooterView();
        footerView.setOnClickListener(new SelectionFooterClickListener(this));
        layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        adapter = new MultiTypeAdapter<>();
        // SectionProvider, given 1000, is the only provider registered with the adapter.
        adapter.register(new SectionProvider(1000));
        recyclerView.addHeaderView(headerView);
        recyclerView.setFootView(footerItemProvider);
        recyclerView.addItemDecoration(new SectionItemDecoration(context));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasMore(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
