/*
 * Declares the typed view binding for the layout_auth_identity_change_footer layout: it holds the
 * text input, the counter text beside it and the root container, and it keeps the view model that
 * the layout binds against. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the result is
 * cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeViewModel;

public abstract class AuthIdentityChangeFooterBinding extends ViewDataBinding {
  @NonNull
  public final EditText authInput;

  @NonNull
  public final TextView authInputCount;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only subclasses assign this, through setViewModel, and getViewModel reads it back.
   */
  @Bindable
  protected AuthIdentityChangeViewModel viewModel;

  /**
   * The views arrive already located by the subclass. _localFieldCount is how many observable
   * slots the subclass will register.
   */
  protected AuthIdentityChangeFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText authInput, TextView authInputCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authInput = authInput;
    this.authInputCount = authInputCount;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AuthIdentityChangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AuthIdentityChangeFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The generated subclass decides what storing the model does, including whether a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable AuthIdentityChangeViewModel viewModel);

  @Nullable
  public AuthIdentityChangeViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static AuthIdentityChangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root with attachToRoot false still supplies layout
    // parameters without adding the view.
    return (AuthIdentityChangeFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auth_identity_change_footer, root, attachToRoot, component);
  }

  @NonNull
  public static AuthIdentityChangeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthIdentityChangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters come from no container.
    return (AuthIdentityChangeFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auth_identity_change_footer, null, false, component);
  }

  @Deprecated
  public static AuthIdentityChangeFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Used for a view that already exists; the layout id tells the binder which layout's binding
    // to build for it.
    return (AuthIdentityChangeFooterBinding)ViewDataBinding.bind(component, view, R.layout.layout_auth_identity_change_footer);
  }
}
