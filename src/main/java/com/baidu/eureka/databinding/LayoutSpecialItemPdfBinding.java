/*
 * Base binding for the layout_special_item_pdf layout, holding six view references and a
 * SpecialItemViewModel in mModel. A subclass supplies the views through the constructor and
 * implements setModel. The static inflate and bind methods let ViewDataBinding build that subclass
 * from the layout id, then cast it to this type.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;

public abstract class LayoutSpecialItemPdfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView contentTv;
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView likeBtn;
    @NonNull
    public final android.widget.ImageView moreBtn;
    @NonNull
    public final android.widget.TextView tag;
    /**
     * Null until a subclass's setModel stores a model; getModel returns it as it is.
     */
    @android.databinding.Bindable
    protected SpecialItemViewModel mModel;

    protected LayoutSpecialItemPdfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contentTv
        , android.widget.ImageView cover
        , android.widget.TextView time
        , android.widget.TextView likeBtn
        , android.widget.ImageView moreBtn
        , android.widget.TextView tag
    ) {
        // Each view reference is final and assigned only here, so the subclass must pass the views
        // in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.cover = cover;
        this.time = time;
        this.likeBtn = likeBtn;
        this.moreBtn = moreBtn;
        this.tag = tag;
    }
    public abstract void setModel(@Nullable SpecialItemViewModel Model);
    @Nullable
    public SpecialItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static LayoutSpecialItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecialItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if ViewDataBinding builds a binding of another type
        // for this layout.
        return (LayoutSpecialItemPdfBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_special_item_pdf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSpecialItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSpecialItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the root view to a
        // container itself.
        return (LayoutSpecialItemPdfBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_special_item_pdf, null, false, bindingComponent);
    }
    public static LayoutSpecialItemPdfBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using DataBindingUtil's default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSpecialItemPdfBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutSpecialItemPdfBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_special_item_pdf);
    }
}
