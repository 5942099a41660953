/*
 * Draws the row used while the adapter's status is LOADING. It is inflated from the loading layout
 * and registered under TYPE_LOADING by VSRecyclerAdapter's constructor. Binding does nothing, so
 * the row shows the layout exactly as inflated.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;

/**
 * LoadingProvider
 * 数据加载提示
 */
public class LoadingProvider extends ItemProvider<Object, LoadingProvider.LoadingViewHolder> {

    /**
     * Package-private: the adapter creates the only instance it registers.
     */
    LoadingProvider() {
        super(ItemProviderPool.TYPE_LOADING);
    }

    @NonNull
    @Override
    protected LoadingViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {

        return new LoadingViewHolder(layoutInflater.inflate(R.layout.layout_recyclerview_adapter_loading, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull LoadingViewHolder loadingViewHolder, @NonNull Object o) {

    }

    /**
     * loading holder
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View itemView) {
            super(itemView);
        }

        private TextView loadingText;
    }
}
