/*
 * Binds article rows in the special list: the item's data-bound layout gets its view model, then
 * the content text is set by hand from the article's HTML. Pinned items get a small icon in front
 * of the text. Which icon is used depends on whether the tag provider reports the "all" tab.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutSpecialItemArticleBinding;
import com.baidu.eureka.page.common.html.HtmlUtils;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class ArticleAdapter extends ItemProvider<SpecialItemViewModel, ArticleAdapter.ArticleViewHolder> {

    private Context context;

    private TagNameProvider tagFilter;

    public ArticleAdapter(Context context, TagNameProvider tagFilter) {
        this.context = context;
        this.tagFilter = tagFilter;
    }

    @Override
    @NonNull
    protected ArticleViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutSpecialItemArticleBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_special_item_article, parent, false);
        return new ArticleViewHolder(binding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull ArticleViewHolder holder, @NonNull SpecialItemViewModel model) {
        LayoutSpecialItemArticleBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setViewModel(model);
            // Pending bindings run now, before contentText is set by hand below.
            binding.executePendingBindings();

            if (model.isTop.get()) {
                // 判断是否是“全部”tab，展示顶置或者置顶标签图标
                boolean isShowTopTag = tagFilter != null && context.getString(R.string.citiao_special_tag_all).equals(tagFilter.getTagName());
                int drawableResId = isShowTopTag ? R.drawable.ic_top_tag : R.drawable.ic_top_tag_tips;

                // The three leading spaces make room for the icon: the span below covers the first
                // one and the other two leave a gap. For content "Hi" the text becomes "   Hi",
                // with the icon drawn over index 0.
                String content = "   " + HtmlUtils.fromHtml(model.articleItem.get().articleContent);
                Spannable word = new SpannableString(content);
                CenteredImageSpan span = new CenteredImageSpan(binding.getRoot().getContext(), drawableResId);
                word.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.contentText.setText(word);
            } else {
                binding.contentText.setText(HtmlUtils.fromHtml(model.articleItem.get().articleContent));
            }
        }
    }

    /**
     * Holds only the item view; bindViewHolder looks the binding up from it.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        ArticleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
