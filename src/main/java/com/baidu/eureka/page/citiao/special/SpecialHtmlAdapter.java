/*
 * Binds web-page items of the special column list. Each recycled row gets its view model, a fresh
 * HtmlItemClickListener for the current item, and title text that starts with an icon when the
 * item is top. The context field is package-visible so the listener can open pages with it.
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
import com.baidu.eureka.databinding.SpecialItemHtmlBinding;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 专栏网页列表
 */

public class SpecialHtmlAdapter extends ItemProvider<SpecialItemViewModel, SpecialHtmlAdapter.HtmlViewHolder> {
    Context context;

    private TagNameProvider tagHolder;

    public SpecialHtmlAdapter(Context context, TagNameProvider tagHolderProvider) {
        this.context = context;

        tagHolder = tagHolderProvider;
    }

    @NonNull
    @Override
    protected HtmlViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        SpecialItemHtmlBinding specialItemHtmlBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_special_item_html, viewGroup, false);
        return new HtmlViewHolder(specialItemHtmlBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull HtmlViewHolder videoViewHolder, @NonNull SpecialItemViewModel specialItemViewModel) {
        SpecialItemHtmlBinding specialItemHtmlBinding = DataBindingUtil.getBinding(videoViewHolder.itemView);
        // A view not inflated through DataBindingUtil has no binding, and the row is left unbound.
        if (specialItemHtmlBinding != null) {
            specialItemHtmlBinding.setViewModel(specialItemViewModel);
            specialItemHtmlBinding.executePendingBindings();

            // 用户点击的事件
            specialItemHtmlBinding.getRoot().setOnClickListener(new HtmlItemClickListener(this, specialItemViewModel));

            // For top items the text gets three leading spaces, and a centered icon span covers
            // index 0 to 1. The icon is ic_top_tag only when the provider's tag name equals the
            // citiao_special_tag_all string; in every other case, including no provider, it is
            // ic_top_tag_tips.
            if (specialItemViewModel.isTop.get()) {
                int resid;
                if (tagHolder != null
                        && context.getString(R.string.citiao_special_tag_all).equals(tagHolder.getTagName())) {
                    resid = R.drawable.ic_top_tag;// 全部
                } else {
                    resid = R.drawable.ic_top_tag_tips; // 标签
                }
                SpannableString spannableString = new SpannableString("   " + specialItemViewModel.htmlItem.get().title);
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(specialItemHtmlBinding.getRoot().getContext(),
                        resid);
                spannableString.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                specialItemHtmlBinding.contentTv.setText(spannableString);
            } else {
                // Non-top rows get plain text, which replaces any span left from an earlier bind
                // of the same view.
                specialItemHtmlBinding.contentTv.setText(specialItemViewModel.htmlItem.get().title);
            }
        }
    }

    class HtmlViewHolder extends RecyclerView.ViewHolder {
        HtmlViewHolder(View itemView) {
            super(itemView);
        }
    }
}
