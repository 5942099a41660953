/*
 * Supplies list rows for PDF entries. createViewHolder inflates the data-bound row layout, and
 * bindViewHolder pushes an ImgTextItemViewModel into that binding and sets the row's click
 * handler. Each bind installs a new PdfItemClickListener, so the click on a recycled row refers to
 * the item the row currently shows.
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
import com.baidu.eureka.databinding.MineItemPdfBinding;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class PdfItemAdapter extends ItemProvider<ImgTextItemViewModel, PdfItemAdapter.ItemViewHolder> {

    Context context;

    public PdfItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    protected ItemViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the recycler view adds the row itself.
        MineItemPdfBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_mine_item_pdf, parent, false);
        return new ItemViewHolder(binding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull ItemViewHolder viewHolder, @NonNull ImgTextItemViewModel item) {
        MineItemPdfBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        if (binding != null) {
            binding.setItem(item);
            // Executing pending bindings now applies the item before the row is laid out, rather
            // than on the next frame.
            binding.executePendingBindings();
        }
        binding.getRoot().setOnClickListener(new PdfItemClickListener(this,item));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
