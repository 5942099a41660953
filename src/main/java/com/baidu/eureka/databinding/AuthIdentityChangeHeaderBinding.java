/*
 * Holds typed references to the views of the layout_auth_identity_change_header layout, plus a
 * bindable AuthIdentityChangeViewModel slot whose setter a concrete subclass must supply. Callers
 * get an instance in one of two ways: inflate the layout through one of the static inflate
 * methods, or wrap an already inflated view with bind. Both routes end in the data binding library
 * building the binding and casting it to this type.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public abstract class AuthIdentityChangeHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * This class never writes the field; getViewModel returns it as it stands, which is null until
     * something else assigns it.
     */
    @Bindable
    protected AuthIdentityChangeViewModel mViewModel;
    @NonNull
    public final android.support.constraint.ConstraintLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView videoText;
    @NonNull
    public final TextView avatarText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView hintText;
    /**
     * The view arguments arrive already located in the inflated layout. _localFieldCount is passed
     * up so the base class knows how many observable fields the subclass will register.
     */
    protected AuthIdentityChangeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, View divider, TextView videoText, TextView avatarText, TextView subtitleText
        , ImageView statusIcon, TextView hintText, android.support.constraint.ConstraintLayout headerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.divider = divider;
            this.videoText = videoText;
            this.avatarText = avatarText;
            this.subtitleText = subtitleText;
            this.statusIcon = statusIcon;
            this.hintText = hintText;
            this.headerLayout = headerLayout;
    }
    /**
     * Abstract, so each concrete binding decides how a new model is stored and rebound.
     */
    public abstract void setViewModel(@Nullable AuthIdentityChangeViewModel viewModel);
    @Nullable
    public AuthIdentityChangeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AuthIdentityChangeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, so any binding
        // adapters configured there apply.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AuthIdentityChangeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AuthIdentityChangeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout and returns whatever binding class the library
        // maps to it. The cast fails at runtime if that binding is not of this type.
        return (AuthIdentityChangeHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_identity_change_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static AuthIdentityChangeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AuthIdentityChangeHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_identity_change_header, null, false, bindingComponent);
    }
    public static AuthIdentityChangeHeaderBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthIdentityChangeHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library match the view to this layout before it returns a
        // binding.
        return (AuthIdentityChangeHeaderBinding)bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_auth_identity_change_header);
    }
}
