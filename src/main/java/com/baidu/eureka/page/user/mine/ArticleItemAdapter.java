/*
 * Renders article entries of the list. createViewHolder inflates a data-bound layout and wraps its
 * root in a plain holder. bindViewHolder later finds that binding again through the holder's item
 * view and pushes the item view model into it.
 */
package com.baidu.eureka.page.user.mine;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutMineItemArticleBinding;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class ArticleItemAdapter extends ItemProvider<ImgTextItemViewModel, ArticleItemAdapter.ArticleViewHolder> {

    @Override
    @NonNull
    protected ArticleItemAdapter.ArticleViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated without attaching it to parent, because the RecyclerView attaches
        // item views itself.
        LayoutMineItemArticleBinding mineItemArticleBinding = DataBindingUtil.inflate(inflater, R.layout.layout_mine_item_article, parent, false);
        return new ArticleViewHolder(mineItemArticleBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull ArticleItemAdapter.ArticleViewHolder holder, @NonNull ImgTextItemViewModel data) {
        // The binding is found through the view rather than stored in the holder, so the holder
        // needs no fields.
        LayoutMineItemArticleBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBinding != null) {
            itemBinding.setViewModel(data);
            // Applying the bindings at once means a recycled view shows the new item before it is
            // laid out, not on the next frame.
            itemBinding.executePendingBindings();
        }
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

         ArticleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
