package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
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

/**
 * Public type for the layout_special_item_html binding. It exposes the views and the bindable view
 * model, and a subclass supplies setViewModel and the binding logic.
 */
public abstract class SpecialItemHtmlBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView coverImg;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView likeTv;
    @NonNull
    public final ImageView moreIv;
    @NonNull
    public final TextView tagTv;
    @Bindable
    protected SpecialItemViewModel viewModel;

    /**
     * _localFieldCount is how many observables the subclass tracks. The views must arrive in the
     * order the subclass passes them.
     */
    protected SpecialItemHtmlBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView contentTv, ImageView coverImg, TextView timeTv, TextView likeTv,
            ImageView moreIv, TextView tagTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.coverImg = coverImg;
        this.timeTv = timeTv;
        this.likeTv = likeTv;
        this.moreIv = moreIv;
        this.tagTv = tagTv;
    }

    public abstract void setViewModel(@Nullable SpecialItemViewModel viewModel);

    @Nullable
    public SpecialItemViewModel getViewModel() {
        return viewModel;
    }

    public static SpecialItemHtmlBinding bind(@NonNull View view) {
        // Uses the component set through DataBindingUtil as the app-wide default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a parent and inflates its children.
     * The given bindingComponent is used to create the ViewDataBinding.
     * @param inflater
     * @param root
     * @param attachToRoot
     * @return The ViewDataBinding corresponding to the inflated layout.
     */
    @NonNull
    @Deprecated()
    public static SpecialItemHtmlBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_special_item_html and returns its binding. attachToRoot behaves as in
        // LayoutInflater.
        return ViewDataBinding.<SpecialItemHtmlBinding>inflateInternal(inflater, R.layout.layout_special_item_html, root, attachToRoot, bindingComponent);
    }

    /**
     * This method inflates the layout without a parent.
     * The given bindingComponent is used to create the ViewDataBinding.
     * @param inflater
     * @return The ViewDataBinding corresponding to the inflated layout.
     */
    @NonNull
    @Deprecated()
    public static SpecialItemHtmlBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, layout params from the root element are not applied.
        return ViewDataBinding.<SpecialItemHtmlBinding>inflateInternal(inflater, R.layout.layout_special_item_html, null, false, bindingComponent);
    }

    @NonNull
    public static SpecialItemHtmlBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives an inflater and creates a new ViewDataBinding binded to the
     * underlying layout.
     * @param inflater
     * @return The new ViewDataBinding with binding to the underlying created layout.
     */
    @NonNull
    public static SpecialItemHtmlBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method binds to a provided View, which was previously created with the resources
     * defined by {@link R.layout#layout_special_item_html}.
     * The given bindingComponent is used to create the ViewDataBinding.
     * @param view
     * @return A binding to the root of the View that this ViewDataBinding manages.
     */
    @Deprecated()
    public static SpecialItemHtmlBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_special_item_html.
        return (SpecialItemHtmlBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_special_item_html);
    }
}
