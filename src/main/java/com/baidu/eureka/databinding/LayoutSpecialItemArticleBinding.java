/*
 * Declares the typed handle for the layout_special_item_article layout. It exposes content, time,
 * like and tag texts and a more image as final fields, plus a bindable SpecialItemViewModel. The
 * subclass provides the views in parameter order and implements setViewModel to store the model
 * and schedule a rebind. Every static factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The non-deprecated overloads pass DataBindingUtil's
 * default component.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;

public abstract class LayoutSpecialItemArticleBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final ImageView moreView;

    @NonNull
    public final TextView tagText;

    @Bindable
    protected SpecialItemViewModel viewModel;

    protected LayoutSpecialItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView contentText,
            TextView timeText,
            TextView likeText,
            ImageView moreView,
            TextView tagText) {
        // The base class is set up before the views are stored. Each view field keeps the object
        // passed in for its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.timeText = timeText;
        this.likeText = likeText;
        this.moreView = moreView;
        this.tagText = tagText;
    }

    @NonNull
    public static LayoutSpecialItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component and forwards to the overload that names the layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSpecialItemArticleBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SpecialItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The implementing class decides how storing the model marks work and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SpecialItemViewModel viewModel);

    @Deprecated
    @NonNull
    public static LayoutSpecialItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because the layout id given to inflateInternal is this class's own.
        return (LayoutSpecialItemArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_item_article,
                root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSpecialItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSpecialItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the view.
        return (LayoutSpecialItemArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_item_article,
                null, false, component);
    }

    @Deprecated
    public static LayoutSpecialItemArticleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds with the given component against the fixed layout id.
        return (LayoutSpecialItemArticleBinding) ViewDataBinding.bind(component, view, R.layout.layout_special_item_article);
    }
}
