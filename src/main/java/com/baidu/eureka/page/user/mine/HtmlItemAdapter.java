/*
 * Renders HTML entries: the item is bound into a data-bound layout, and the row's root gets a
 * click listener. That listener uses this adapter's context to open the link.
 */
package com.baidu.eureka.page.user.mine;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.MineItemHtmlBinding;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class HtmlItemAdapter extends ItemProvider<ImgTextItemViewModel, HtmlItemAdapter.HtmlViewHolder> {
    /**
     * Package-visible so HtmlItemClickListener can read it to start activities.
     */
    Context context;

    public HtmlItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected HtmlViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is not attached to parent here, because the RecyclerView adds item views
        // itself.
        MineItemHtmlBinding mineItemHtmlBinding = DataBindingUtil.inflate(inflater, R.layout.layout_mine_item_html, parent, false);
        return new HtmlViewHolder(mineItemHtmlBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull HtmlViewHolder holder, @NonNull ImgTextItemViewModel data) {
        MineItemHtmlBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        if(itemBinding != null) {
            itemBinding.setItem(data);
            itemBinding.executePendingBindings();
        }
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        itemBinding.getRoot().setOnClickListener(new HtmlItemClickListener(this, data));
    }


    class HtmlViewHolder extends RecyclerView.ViewHolder {

        HtmlViewHolder(View itemView) {
            super(itemView);
        }
    }
}
