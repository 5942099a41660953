/*
 * Binds PDF items of the special column list. Each bind sets the model on the row's binding,
 * attaches a new PdfItemClickListener tied to this adapter and item, and writes the PDF title into
 * contentTv, prefixed by an icon when the item is top. The listener reads the adapter's
 * package-visible context when tapped.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutSpecialItemPdfBinding;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 专栏PDF列表
 */

public class SpecialPdfAdapter extends ItemProvider<SpecialItemViewModel, SpecialPdfAdapter.PdfViewHolder> {
    Context context;

    private TagNameProvider tagHolder;

    public SpecialPdfAdapter(Context context, TagNameProvider tagHolderProvider) {
        this.context = context;

        tagHolder = tagHolderProvider;
    }

    @NonNull
    @Override
    protected PdfViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        LayoutSpecialItemPdfBinding layoutSpecialItemPdfBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_special_item_pdf, viewGroup, false);
        return new PdfViewHolder(layoutSpecialItemPdfBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull PdfViewHolder videoViewHolder, @NonNull SpecialItemViewModel specialItemViewModel) {
        LayoutSpecialItemPdfBinding layoutSpecialItemPdfBinding = DataBindingUtil.getBinding(videoViewHolder.itemView);
        // Rows whose root has no binding are skipped entirely, including the click listener.
        if (layoutSpecialItemPdfBinding != null) {
            layoutSpecialItemPdfBinding.setModel(specialItemViewModel);
            // Pending bindings are evaluated now rather than on the next frame, so the row shows
            // this item's data before it is laid out.
            layoutSpecialItemPdfBinding.executePendingBindings();

            // 用户点击的事件
            layoutSpecialItemPdfBinding.getRoot().setOnClickListener(new PdfItemClickListener(this, specialItemViewModel));
            // The icon span covers only index 0 of the three-space prefix, so two spaces separate
            // it from the title.
            if (specialItemViewModel.isTop.get()) {
                int resid;
                // The all-tags icon is chosen when the selected tag name matches
                // citiao_special_tag_all. The tips icon is used otherwise, or when no provider was
                // given.
                if (tagHolder != null
                        && context.getString(R.string.citiao_special_tag_all).equals(tagHolder.getTagName())) {
                    resid = R.drawable.ic_top_tag;// 全部
                } else {
                    resid = R.drawable.ic_top_tag_tips; // 标签
                }
                SpannableString spannableString = new SpannableString("   " + specialItemViewModel.pdfItem.get().title);
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(layoutSpecialItemPdfBinding.getRoot().getContext(),
                        resid);
                spannableString.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                layoutSpecialItemPdfBinding.contentTv.setText(spannableString);
            } else {
                // Non-top items get the plain title. setText also clears any icon span left from a
                // previous bind.
                layoutSpecialItemPdfBinding.contentTv.setText(specialItemViewModel.pdfItem.get().title);
            }
        }
    }

    class PdfViewHolder extends RecyclerView.ViewHolder {
        PdfViewHolder(View itemView) {
            super(itemView);
        }
    }
}
