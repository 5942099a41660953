/*
 * Turns TagModel items into clickable filter chips for a RecyclerView adapter. createViewHolder
 * inflates a row, bindViewHolder fills its text and selected state, and a click reports the item
 * id to the SelectListener set through setListener, which must be set before any row is clicked.
 */
package com.baidu.eureka.page.home.filter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class FilterProvider extends ItemProvider<TagModel, FilterProvider.FilterHolder> {
    private FilterView.SelectListener listener;

    public void setListener(FilterView.SelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected FilterHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FilterHolder(inflater.inflate(R.layout.layout_filter_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull FilterHolder holder, @NonNull TagModel item) {
        // A Tag label takes precedence over the question type description; if both are null the
        // text is left untouched, so a recycled row keeps its previous label.
        if (item.tag != null) {
            holder.mFilterTv.setText(item.tag.tag);
        } else if (item.questionTagType != null) {
            holder.mFilterTv.setText(item.questionTagType.desc);
        }

        holder.mFilterTv.setSelected(item.isSelected);

        holder.itemView.setOnClickListener(v -> {
            // Clicking a chip that is already selected does nothing; only this row's look changes
            // here, and other rows show their new state when rebound.
            if (!holder.mFilterTv.isSelected()) {
                listener.onSelect(item.id);
                holder.mFilterTv.setSelected(true);
            }
        });
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_tv)
        public TextView mFilterTv;

        public FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
