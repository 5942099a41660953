/*
 * Declares the view references and factory methods for the fragment_auth_search layout on top of
 * ViewDataBinding. The constructor sets each final field once, from views that a concrete subclass
 * locates. The static inflate and bind methods pass this layout id to ViewDataBinding and cast the
 * result to this type. setViewModel is left to the subclass, and getViewModel returns whatever
 * that subclass stored in mViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.page.authentication.AuthSearchViewModel;

public abstract class FragmentAuthSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout authSearchBar;
    @NonNull
    public final android.widget.TextView authSearchBarCancel;
    @NonNull
    public final android.widget.ImageView authSearchBarClear;
    @NonNull
    public final android.view.View authSearchBarDivider;
    @NonNull
    public final android.widget.EditText authSearchBarEdittext;
    @NonNull
    public final android.widget.ImageView authSearchBarIcon;
    @NonNull
    public final android.widget.FrameLayout authSearchContainer;
    @NonNull
    public final android.support.constraint.ConstraintLayout authSearchContentView;
    @NonNull
    public final android.widget.RelativeLayout authSearchEmpty;
    @NonNull
    public final android.widget.TextView authSearchListDesc;
    @NonNull
    public final android.widget.ImageView emptyIcon;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final com.baidu.eureka.widget.recyclerview.VSRecyclerView recyclerView;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View statusBarPlaceholder;
    /**
     * Holds the model stored by the subclass's setViewModel; it is null until that runs.
     */
    @android.databinding.Bindable
    protected AuthSearchViewModel mViewModel;

    protected FragmentAuthSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout authSearchBar
        , android.widget.TextView authSearchBarCancel
        , android.widget.ImageView authSearchBarClear
        , android.view.View authSearchBarDivider
        , android.widget.EditText authSearchBarEdittext
        , android.widget.ImageView authSearchBarIcon
        , android.widget.FrameLayout authSearchContainer
        , android.support.constraint.ConstraintLayout authSearchContentView
        , android.widget.RelativeLayout authSearchEmpty
        , android.widget.TextView authSearchListDesc
        , android.widget.ImageView emptyIcon
        , android.widget.TextView emptyText
        , com.baidu.eureka.widget.recyclerview.VSRecyclerView recyclerView
        , android.support.constraint.ConstraintLayout rootLayout
        , android.view.View statusBarPlaceholder
    ) {
        // _localFieldCount is the number of observable slots the subclass registers. The view
        // references that follow are stored unchanged, so the subclass must pass them in this
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.authSearchBar = authSearchBar;
        this.authSearchBarCancel = authSearchBarCancel;
        this.authSearchBarClear = authSearchBarClear;
        this.authSearchBarDivider = authSearchBarDivider;
        this.authSearchBarEdittext = authSearchBarEdittext;
        this.authSearchBarIcon = authSearchBarIcon;
        this.authSearchContainer = authSearchContainer;
        this.authSearchContentView = authSearchContentView;
        this.authSearchEmpty = authSearchEmpty;
        this.authSearchListDesc = authSearchListDesc;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }
    /**
     * The subclass decides whether storing the model also marks flags or requests a rebind.
     */
    public abstract void setViewModel(@Nullable AuthSearchViewModel ViewModel);
    @Nullable
    public AuthSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAuthSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding that ViewDataBinding builds for this
        // layout is not a FragmentAuthSearchBinding.
        return (FragmentAuthSearchBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_auth_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAuthSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (FragmentAuthSearchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_auth_search, null, false, bindingComponent);
    }
    public static FragmentAuthSearchBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_auth_search, using DataBindingUtil's default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAuthSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the given view; the cast
        // fails if that binding is of another type.
        return (FragmentAuthSearchBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.fragment_auth_search);
    }
}
