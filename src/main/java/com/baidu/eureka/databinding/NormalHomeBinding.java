/*
 * Exposes the header view, title and subtitle texts, toolbar layout and SystemWebView of
 * fragment_normal_home as final fields, keeps the bindable NormalHomeViewModel, and offers static
 * inflate and bind entry points for that layout. The overloads without a binding component pass
 * DataBindingUtil's default component to the overloads that take one, and those call
 * ViewDataBinding with fragment_normal_home and cast the result to this type. Storing a view model
 * is left to a subclass through setViewModel, while getViewModel returns the stored field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.citiao.NormalHomeViewModel;
import com.baidu.eureka.page.web.SystemWebView;

public abstract class NormalHomeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View headerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SystemWebView webView;
    // variables
    @Bindable
    protected NormalHomeViewModel mViewModel;

    /**
     * The subclass looks the views up and passes them in with the count of observable slots it
     * will register; this constructor only stores them.
     */
    protected NormalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , TextView titleView
        , RelativeLayout toolbarLayout
        , TextView subtitleView
        , SystemWebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.titleView = titleView;
        this.toolbarLayout = toolbarLayout;
        this.subtitleView = subtitleView;
        this.webView = webView;
    }
    /**
     * Subclasses decide how a new view model is stored and when the views are refreshed.
     */
    public abstract void setViewModel(@Nullable NormalHomeViewModel viewModel);

    @Nullable
    public NormalHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NormalHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NormalHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or root only supplies
        // layout parameters.
        return (NormalHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NormalHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NormalHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns a detached root view that
        // the caller must add itself.
        return (NormalHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_home, null, false, bindingComponent);
    }
    public static NormalHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NormalHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from fragment_normal_home; the layout id
        // selects which binding type the base class creates.
        return (NormalHomeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_normal_home);
    }
}
