/*
 * Declares the handle to infoLayout and the bindable EditItemViewModel for the layout_info_view
 * layout, and provides static inflate and bind entry points for it. The overloads without a
 * binding component pass DataBindingUtil's default component to the overloads that take one, and
 * those call ViewDataBinding with layout_info_view and cast the result to this type.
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
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.page.profile.EditItemViewModel;

public abstract class InfoViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout infoLayout;

    @Bindable
    protected EditItemViewModel mEditItem;

    /**
     * The subclass supplies infoLayout already looked up, plus the number of observable slots it
     * will track.
     */
    protected InfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout infoLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLayout = infoLayout;
    }
    /**
     * Implementations decide whether storing an edit item also schedules a rebind; the getter
     * returns whatever was last stored.
     */
    public abstract void setEditItem(@Nullable EditItemViewModel editItem);

    @Nullable
    public EditItemViewModel getEditItem() {
        return mEditItem;
    }

    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or root only supplies
        // layout parameters.
        return (InfoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_info_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns a detached root view the
        // caller must add itself.
        return (InfoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_info_view, null, false, bindingComponent);
    }
    public static InfoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InfoViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from layout_info_view; the layout id
        // selects which binding type the base class creates.
        return (InfoViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_info_view);
    }
}
