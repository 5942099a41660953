/*
 * Declares the typed view references and the bindable view model for the
 * layout_auth_add_identity_header layout, plus static factories that inflate or bind that layout.
 * Each factory resolves through ViewDataBinding to a concrete subclass and casts the result back
 * to this type. The short overloads fill in the default binding component.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.page.authentication.identify.AuthAddIdentityViewModel;

public abstract class AuthAddIdentityHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView headerSubtitle;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout inputContainer;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Subclasses assign this in their setViewModel implementation. getViewModel only returns it.
     */
    @android.databinding.Bindable
    protected AuthAddIdentityViewModel viewModel;

    /**
     * Each view is stored once here and never reassigned, so the references stay fixed for the
     * binding's lifetime.
     */
    protected AuthAddIdentityHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView headerTitle
        , TextView headerSubtitle
        , View divider
        , RelativeLayout inputContainer
        , EditText nameInput
        , TextView hintText
        , TextView errorText
        , ImageView iconView
        , TextView actionText
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.divider = divider;
        this.inputContainer = inputContainer;
        this.nameInput = nameInput;
        this.hintText = hintText;
        this.errorText = errorText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
    }
    /**
     * Each concrete binding implements this to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable AuthAddIdentityViewModel viewModel);

    @Nullable
    public AuthAddIdentityViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AuthAddIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers without a custom
        // component use this overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AuthAddIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AuthAddIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout resource and returns its binding. The cast
        // assumes that layout maps to a subclass of this type.
        return (AuthAddIdentityHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_add_identity_header, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AuthAddIdentityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AuthAddIdentityHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.baidu.eureka.R.layout.layout_auth_add_identity_header, null, false, bindingComponent);
    }
    public static AuthAddIdentityHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthAddIdentityHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already-inflated view of the same layout rather than inflating a new one.
        return (AuthAddIdentityHeaderBinding)ViewDataBinding.bind(bindingComponent, view, com.baidu.eureka.R.layout.layout_auth_add_identity_header);
    }
}
