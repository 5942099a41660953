/*
 * Holds the views of the fragment_auth_add_identity layout: an example container, a recycler list,
 * the root constraint layout and an included toolbar binding. It also keeps a bindable
 * AuthAddIdentityViewModel slot. Every static inflate or bind entry point resolves a binding
 * component, using DataBindingUtil's default when none is given. It then calls inflateInternal or
 * bind with this layout id and casts the result to this type. A subclass supplies setViewModel and
 * stores the model in the protected field that getViewModel returns.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityViewModel;

public abstract class FragmentAuthAddIdentityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout exampleContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected AuthAddIdentityViewModel viewModel;

  protected FragmentAuthAddIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout exampleContainer, RecyclerView recyclerView, ConstraintLayout rootLayout,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exampleContainer = exampleContainer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    // Registering the toolbar as a contained binding makes this binding its container, so the
    // toolbar's rebind requests run through this binding's pass instead of being scheduled
    // separately.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable AuthAddIdentityViewModel viewModel);

  @Nullable
  public AuthAddIdentityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentAuthAddIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both public paths
    // share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthAddIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAuthAddIdentityBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast in the delegate only holds if the view came
    // from fragment_auth_add_identity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthAddIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding; the cast depends on
    // that id belonging to this binding class.
    return (FragmentAuthAddIdentityBinding)inflateInternal(inflater, R.layout.fragment_auth_add_identity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthAddIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAuthAddIdentityBinding)inflateInternal(inflater, R.layout.fragment_auth_add_identity, null, false, component);
  }

  @Deprecated
  public static FragmentAuthAddIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthAddIdentityBinding)bind(component, view, R.layout.fragment_auth_add_identity);
  }
}
