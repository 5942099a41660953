/*
 * Declares the base type for the fragment_auth_entry_cert layout. It holds the located views and
 * the nested toolbar binding as final fields, and keeps the bindable view model. Its static
 * inflate and bind factories all use that layout and cast what the library creates to this type.
 * When no component is passed, they fall back to DataBindingUtil's default component. A subclass
 * supplies setViewModel and the code that fills the views.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;

import com.baidu.eureka.R;

public abstract class FragmentAuthEntryCertBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.RelativeLayout exampleContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.baidu.eureka.base.toolbar.ToolbarBinding toolbar;
    /**
     * Subclasses read this field in executeBindings, and getViewModel returns it as it is.
     */
    @android.databinding.Bindable
    protected com.baidu.eureka.page.authentication.AuthEntryCertViewModel mViewModel;

    /**
     * Stores the views passed in by the subclass. It also registers the toolbar as a contained
     * binding, so the toolbar's rebind requests are handled through this binding.
     */
    protected FragmentAuthEntryCertBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView descriptionView, android.widget.RelativeLayout exampleContainer, android.support.v7.widget.RecyclerView recyclerView, android.support.constraint.ConstraintLayout rootLayout
        , com.baidu.eureka.base.toolbar.ToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.exampleContainer = exampleContainer;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
    /**
     * Delegates to the deprecated overload, passing DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentAuthEntryCertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root may be null, in which case the inflated view has no parent to attach to.
     */
    @NonNull
    public static FragmentAuthEntryCertBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAuthEntryCertBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates fragment_auth_entry_cert and casts the binding the library makes for it.
        return (FragmentAuthEntryCertBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_entry_cert, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentAuthEntryCertBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is returned unattached.
        return (FragmentAuthEntryCertBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_entry_cert, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, again using the default component.
     */
    public static FragmentAuthEntryCertBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAuthEntryCertBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        return (FragmentAuthEntryCertBinding) android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_auth_entry_cert);
    }

    /**
     * AuthEntryCertBinding implements this by storing the model, marking it dirty and scheduling a
     * rebind; null is accepted.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable com.baidu.eureka.page.authentication.AuthEntryCertViewModel ViewModel);
    @android.support.annotation.Nullable
    public com.baidu.eureka.page.authentication.AuthEntryCertViewModel getViewModel() {
        return mViewModel;
    }

}
