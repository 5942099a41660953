/*
 * Declares the typed handle for the fragment_auth_identity_change layout. It exposes the example
 * container, the list, the root and the nested toolbar binding as final fields, and holds a
 * bindable view model whose setter a subclass must supply. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The non-deprecated
 * factories fill in DataBindingUtil's default component. The constructor registers the toolbar
 * binding as contained, so it is handled as part of this binding.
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
import android.widget.RelativeLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public abstract class FragmentAuthIdentityChangeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout exampleContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @Bindable
    protected AuthIdentityChangeViewModel viewModel;

    protected FragmentAuthIdentityChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout exampleContainer,
            RecyclerView recyclerView,
            ConstraintLayout rootLayout,
            ToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exampleContainer = exampleContainer;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        // Must run after the field assignment above, because it registers the object now held in
        // this.toolbarBinding as a nested binding of this one.
        setContainedBinding(this.toolbarBinding);
    }

    @NonNull
    public static FragmentAuthIdentityChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component, so both
        // inflate paths use the same layout id and cast.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthIdentityChangeBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component, through the
        // deprecated overload that supplies the layout id.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AuthIdentityChangeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the concrete subclass, which decides how storing the model leads to view
     * updates; getViewModel only returns the stored field.
     */
    public abstract void setViewModel(@Nullable AuthIdentityChangeViewModel viewModel);

    @Deprecated
    @NonNull
    public static FragmentAuthIdentityChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on inflateInternal being given this class's own layout id.
        return (FragmentAuthIdentityChangeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_auth_identity_change, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAuthIdentityChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAuthIdentityChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned view is attached nowhere
        // until the caller adds it.
        return (FragmentAuthIdentityChangeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_auth_identity_change, null, false, component);
    }

    @Deprecated
    public static FragmentAuthIdentityChangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuthIdentityChangeBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_auth_identity_change);
    }
}
