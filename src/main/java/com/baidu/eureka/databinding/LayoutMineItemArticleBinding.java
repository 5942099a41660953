/*
 * Exposes the count, title and summary text views of layout_mine_item_article along with an
 * ImgTextItemViewModel slot. Static inflate and bind factories produce instances, and each one
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout resource
 * before casting to this type. The three views are set once by the constructor, while the model
 * changes only through the abstract setViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;

public abstract class LayoutMineItemArticleBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only by the subclass setter; getViewModel returns null before that.
     */
    @Bindable
    protected ImgTextItemViewModel mViewModel;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView summaryText;


    /**
     * All three parameters are TextView, so only their order decides which view becomes countText,
     * titleText and summaryText.
     */
    protected LayoutMineItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView countText
        , android.widget.TextView titleText
        , android.widget.TextView summaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }
    /**
     * Abstract, so the subclass decides whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ImgTextItemViewModel viewModel);

    @Nullable
    public ImgTextItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the view joins root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutMineItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMineItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutMineItemArticleBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.layout_mine_item_article), root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and no attach, leaving the caller to add the returned root.
     */
    @NonNull
    public static LayoutMineItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMineItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutMineItemArticleBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.layout_mine_item_article), null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from layout_mine_item_article instead of inflating a new one.
     */
    public static LayoutMineItemArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMineItemArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutMineItemArticleBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_mine_item_article);
    }

}
