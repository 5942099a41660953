/*
 * Renders the date header rows of the featured list. It inflates item_featured_head_list and shows
 * the item's time string in its text view. The activity registers it under the TYPE_TIME view
 * type. The base-class hooks cast their arguments and delegate to createHolder and bindHolder.
 */
package com.baidu.eureka.activity.featured;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.FeaturedList;
import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.common.list.adapter.BaseItemProvider;

public class FeaturedItemTimeProvider extends BaseItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts throw if this provider is given another holder class or an item that is not a
        // SectionItem.
        bindHolder((FeaturedListHolder) holder, (SectionItem) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected FeaturedListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is not attached to its parent here, because the RecyclerView adds it itself.
        return new FeaturedListHolder(inflater.inflate(R.layout.item_featured_head_list, parent, false));
    }

    protected void bindHolder(@NonNull final FeaturedListHolder holder, @NonNull SectionItem item) {
        // Any other SectionItem sets no text, so a recycled holder keeps the date it showed
        // before.
        if (item instanceof FeaturedList.FeaturedItem) {
            String time = ((FeaturedList.FeaturedItem) item).time;
            holder.mTextTime.setText(time);
        }
    }

    static class FeaturedListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_time)
        TextView mTextTime;

        public FeaturedListHolder(View itemView) {
            super(itemView);
            // Fills mTextTime from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
