/*
 * Declares the views and the view-model slot of the fragment_auth_promise layout, leaving
 * setViewModel to a subclass. Every static bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with that layout id; the shorter overloads pass DataBindingUtil's default
 * component. The constructor stores each view once, so the fields are final, and links the
 * included toolbar binding to this one.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;

public abstract class FragmentAuthPromiseBinding extends ViewDataBinding {

  /** viewModel. */
  @android.databinding.Bindable
  protected com.baidu.eureka.page.authentication.AuthPromiseViewModel mViewModel;
  @NonNull
  public final android.widget.EditText promiseEdit;

  @NonNull
  public final android.widget.EditText promiseInput;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView promiseTip;

  @NonNull
  public final android.support.constraint.ConstraintLayout rootLayout;

  /**
   * The toolbar field is the binding of an included layout, not a plain view.
   */
  @NonNull
  public final com.baidu.eureka.base.toolbar.ToolbarBinding toolbar;

  protected FragmentAuthPromiseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.EditText promiseEdit
    , android.widget.EditText promiseInput
    , android.widget.ScrollView scrollView
    , android.widget.TextView promiseTip
    , android.support.constraint.ConstraintLayout rootLayout
    , com.baidu.eureka.base.toolbar.ToolbarBinding toolbar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.promiseEdit = promiseEdit;
    this.promiseInput = promiseInput;
    this.scrollView = scrollView;
    this.promiseTip = promiseTip;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    // setContainedBinding makes this binding the toolbar's container, so the toolbar's pending
    // changes run inside this binding's pass.
    setContainedBinding(this.toolbar);
  }
  //getters and abstract setters

  public abstract void setViewModel(
    @Nullable com.baidu.eureka.page.authentication.AuthPromiseViewModel viewModel);
  /**
   * Returns the protected field; null until a view model has been stored there.
   */
  @Nullable
  public com.baidu.eureka.page.authentication.AuthPromiseViewModel getViewModel() {
    return mViewModel;
  }
  // static methods

  public static FragmentAuthPromiseBinding bind(@NonNull View view) {
    // The view must come from fragment_auth_promise, since the result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthPromiseBinding bind(@NonNull View view
      , @Nullable Object bindingComponent) {
    return (FragmentAuthPromiseBinding) ViewDataBinding
      .bind(bindingComponent, view, R.layout.fragment_auth_promise);
  }

  @NonNull
  public static FragmentAuthPromiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthPromiseBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable Object bindingComponent) {
    // No parent and attachToRoot false: the inflated view is returned detached and the caller must
    // add it.
    return (FragmentAuthPromiseBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.fragment_auth_promise, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentAuthPromiseBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthPromiseBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params; with attachToRoot true the inflated view is also added to it.
    return (FragmentAuthPromiseBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.fragment_auth_promise, root, attachToRoot, bindingComponent);
  }
}
