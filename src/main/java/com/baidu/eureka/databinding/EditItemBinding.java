/*
 * Abstract data binding for layout_edit_item that holds an action ImageButton, a label TextView
 * and an EditItemViewModel variable. The inflate and bind overloads without a component argument
 * supply DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * resolve R.layout.layout_edit_item through ViewDataBinding and cast the result to this type.
 * Storing the view model is left to the concrete subclass's setViewModel, and getViewModel just
 * returns the mViewModel field.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.profile.EditItemViewModel;

public abstract class EditItemBinding extends ViewDataBinding {

    /**
     * Read by getViewModel; stays null until a subclass assigns it in setViewModel.
     */
    @Bindable
    protected EditItemViewModel mViewModel;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView labelView;

    /**
     * Stores the two views the subclass found; the base constructor receives the root and the
     * number of observable slots.
     */
    protected EditItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton actionButton
            , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
    }

    public abstract void setViewModel(@Nullable EditItemViewModel viewModel);

    @Nullable
    public EditItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_edit_item under root, attaching only when attachToRoot is true, and
        // casts the binding the library creates.
        return (EditItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (EditItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_item, null, false, bindingComponent);
    }
    @Deprecated
    public static EditItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (EditItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_edit_item);
    }
}
