/*
 * Exposes the views of fragment_special_home as public final fields and holds a
 * SpecialHomeViewModel slot, with static factories that inflate that layout or wrap an inflated
 * view. The inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads
 * through ViewDataBinding.bind, both with that one layout resource, and each casts the result to
 * this type. The seven views are handed in by a subclass constructor and are fixed from then on.
 * The model can change at any time through the abstract setViewModel.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public abstract class FragmentSpecialHomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only through the subclass setter, so getViewModel returns null until then.
     */
    @Bindable
    protected SpecialHomeViewModel mViewModel;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final VSRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout tagContainer;
    @NonNull
    public final AppBarLayout userAppbar;
    @NonNull
    public final CollapsingToolbarLayout userCollapsing;


    /**
     * Takes the seven views in the order the subclass extracts them; several share a parent type,
     * so the argument order alone decides which field gets which view.
     */
    protected FragmentSpecialHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerContainer
        , VSRecyclerView recyclerView
        , RelativeLayout rootLayout
        , View statusBarView
        , FrameLayout tagContainer
        , AppBarLayout userAppbar
        , CollapsingToolbarLayout userCollapsing
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.tagContainer = tagContainer;
        this.userAppbar = userAppbar;
        this.userCollapsing = userCollapsing;
    }
    /**
     * Abstract, so the subclass chooses whether storing a new model causes a rebind.
     */
    public abstract void setViewModel(@Nullable SpecialHomeViewModel viewModel);

    @Nullable
    public SpecialHomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With a non-null root, layout params come from root even when attachToRoot is false; the view
     * is added to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentSpecialHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpecialHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSpecialHomeBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.fragment_special_home), root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and no attach, for callers that add the returned root view
     * themselves.
     */
    @NonNull
    public static FragmentSpecialHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpecialHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSpecialHomeBinding)ViewDataBinding.inflateInternal(inflater, (com.baidu.eureka.R.layout.fragment_special_home), null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_special_home, using the default binding
     * component.
     */
    public static FragmentSpecialHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSpecialHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSpecialHomeBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.fragment_special_home);
    }

}
