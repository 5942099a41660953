package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.page.authentication.AuthEntryCertViewModel;

/**
 * Public type for the layout_auth_entry_cert_header binding. It holds sixteen views and the
 * bindable view model, and a subclass supplies setViewModel and the binding logic.
 */
public abstract class AuthEntryCertHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView actionTv;
    @NonNull
    public final RelativeLayout extraLayout;
    @NonNull
    public final TextView noteTv;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView bottomTv;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final TextView stateTv;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected AuthEntryCertViewModel viewModel;

    /**
     * Views are assigned purely by position. Many share the TextView type, so a swapped argument
     * in the subclass still compiles but binds the wrong view.
     */
    protected AuthEntryCertHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            RelativeLayout headerLayout, TextView titleTv, TextView subtitleTv,
            TextView descTv, TextView actionTv, RelativeLayout extraLayout, TextView noteTv,
            TextView tipTv, TextView bottomTv, TextView moreTv, TextView stateTv,
            TextView countTv, LinearLayout actionLayout, ImageView iconIv, LinearLayout footerLayout,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.descTv = descTv;
        this.actionTv = actionTv;
        this.extraLayout = extraLayout;
        this.noteTv = noteTv;
        this.tipTv = tipTv;
        this.bottomTv = bottomTv;
        this.moreTv = moreTv;
        this.stateTv = stateTv;
        this.countTv = countTv;
        this.actionLayout = actionLayout;
        this.iconIv = iconIv;
        this.footerLayout = footerLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable AuthEntryCertViewModel viewModel);

    @Nullable
    public AuthEntryCertViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the component set through DataBindingUtil as the app-wide default.
     */
    public static AuthEntryCertHeaderBinding bind(@NonNull View view) {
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
    public static AuthEntryCertHeaderBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_auth_entry_cert_header and returns its binding. attachToRoot behaves as
        // in LayoutInflater.
        return ViewDataBinding.<AuthEntryCertHeaderBinding>inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_entry_cert_header, root, attachToRoot, bindingComponent);
    }

    /**
     * This method inflates the layout without a parent.
     * The given bindingComponent is used to create the ViewDataBinding.
     * @param inflater
     * @return The ViewDataBinding corresponding to the inflated layout.
     */
    @NonNull
    @Deprecated()
    public static AuthEntryCertHeaderBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, layout params from the root element are not applied.
        return ViewDataBinding.<AuthEntryCertHeaderBinding>inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_entry_cert_header, null, false, bindingComponent);
    }

    @NonNull
    public static AuthEntryCertHeaderBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives an inflater and creates a new ViewDataBinding binded to the
     * underlying layout.
     * @param inflater
     * @return The new ViewDataBinding with binding to the underlying created layout.
     */
    @NonNull
    public static AuthEntryCertHeaderBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method binds to a provided View, which was previously created with the resources
     * defined by {@link com.baidu.eureka.R.layout#layout_auth_entry_cert_header}.
     * The given bindingComponent is used to create the ViewDataBinding.
     * @param view
     * @return A binding to the root of the View that this ViewDataBinding manages.
     */
    @Deprecated()
    public static AuthEntryCertHeaderBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_auth_entry_cert_header.
        return (AuthEntryCertHeaderBinding) ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_auth_entry_cert_header);
    }
}
