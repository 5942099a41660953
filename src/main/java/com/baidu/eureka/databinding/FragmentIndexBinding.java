/*
 * Declares the binding type for the fragment_index layout. It gives typed access to the root
 * ConstraintLayout and the FrameLayout container, and holds an IndexViewModel for a subclass to
 * bind. The static inflate and bind methods go through ViewDataBinding with the fragment_index
 * layout id and cast the result, so the data binding library picks the concrete class.
 */
package com.baidu.eureka.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.eureka.page.citiao.IndexViewModel;

public abstract class FragmentIndexBinding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected IndexViewModel mViewModel;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Each view is stored once in a final field; _localFieldCount is passed up so the base class
     * can size its observable slots.
     */
    protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.root = root;
    }
    public abstract void setViewModel(@Nullable IndexViewModel viewModel);
    @Nullable
    public IndexViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true, the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component object, and the others pass the default
     * one.
     */
    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentIndexBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentIndexBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.fragment_index, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentIndexBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentIndexBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.fragment_index);
    }
}
