/*
 * Creates and binds the selection row: it inflates item_home_selection into a HomeSelectionHolder
 * and hands a HomeSelectionModel's seconds list to its SelectionView. The row is hidden when the
 * list is empty and shown otherwise. Other data types, or a null list, leave the holder unchanged.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.baike.common.net.HomeSelectionModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.SelectionView;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;

public class HomeSelectionProvider extends BaseItemProvider {

    public HomeSelectionProvider(int... viewTypes) {
        registerViewTypes(viewTypes);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindSelection((HomeSelectionHolder) holder, (HomeBaseModel) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createSelectionHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected HomeSelectionHolder createSelectionHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_home_selection, viewGroup, false);
        return new HomeSelectionHolder(view);
    }

    protected void bindSelection(@NonNull HomeSelectionHolder holder, @NonNull HomeBaseModel data) {
        if (data != null && data instanceof HomeSelectionModel) {
            HomeSelectionModel homeSelectionModel = (HomeSelectionModel) data;
            // A null list skips both the visibility update and setData, so a recycled holder keeps
            // its previous state.
            if (homeSelectionModel.seconds != null) {
                int visible;
                // With an empty list, selectionView and itemView go GONE, and setData is still
                // called with that empty list.
                if (homeSelectionModel.seconds.size() == 0) {
                    visible = View.GONE;
                } else {
                    visible = View.VISIBLE;
                }
                holder.selectionView.setVisibility(visible);
                holder.itemView.setVisibility(visible);
                holder.selectionView.setData(homeSelectionModel.seconds);
            }
        }
    }

    /**
     * Its selection view is bound by ButterKnife when the holder is created.
     */
    static class HomeSelectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selection_view)
        SelectionView selectionView;


        public HomeSelectionHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
