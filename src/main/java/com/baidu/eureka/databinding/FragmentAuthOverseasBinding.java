/*
 * Declares the typed handle for the fragment_auth_overseas layout. It exposes a title text, a
 * list, the root and the nested toolbar binding as final fields, and keeps a bindable view model
 * whose setter a subclass provides. The inflate and bind factories all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The non-deprecated
 * ones pass DataBindingUtil's default component. The constructor registers the toolbar binding as
 * contained in this one.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.authentication.AuthOverseasViewModel;

public abstract class FragmentAuthOverseasBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @Bindable
    protected AuthOverseasViewModel viewModel;

    protected FragmentAuthOverseasBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            RecyclerView recyclerView,
            ConstraintLayout rootLayout,
            ToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        // Placed after the assignment so that the registered nested binding is the toolbar passed
        // to this constructor.
        setContainedBinding(this.toolbarBinding);
    }

    @NonNull
    public static FragmentAuthOverseasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default binding component and defers to the overload that names the layout
        // id.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view with the default component. The view is expected to come from
     * fragment_auth_overseas, since the layout id used is fixed.
     */
    public static FragmentAuthOverseasBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AuthOverseasViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass supplies how storing the model triggers view updates. The getter above only
     * reads the field.
     */
    public abstract void setViewModel(@Nullable AuthOverseasViewModel viewModel);

    @Deprecated
    @NonNull
    public static FragmentAuthOverseasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because the layout id handed to inflateInternal belongs to this class.
        return (FragmentAuthOverseasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_overseas,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAuthOverseasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAuthOverseasBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view for the caller to place.
        return (FragmentAuthOverseasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_overseas,
                null, false, component);
    }

    @Deprecated
    public static FragmentAuthOverseasBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuthOverseasBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth_overseas);
    }
}
