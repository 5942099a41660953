/*
 * Holds the views of the fragment_auth_area layout: a title text view, the root constraint layout
 * and an included toolbar binding, with a bindable AuthAreaViewModel slot. Static inflate and bind
 * methods fill in DataBindingUtil's default component when none is passed. They then reach
 * inflateInternal or bind with the fragment_auth_area layout id and cast the result to this type.
 * setViewModel is left to a subclass, and getViewModel only returns the protected field that
 * subclass is expected to fill.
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
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.authentication.AuthAreaViewModel;

public abstract class FragmentAuthAreaBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected AuthAreaViewModel viewModel;

  protected FragmentAuthAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ConstraintLayout rootLayout, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    // Making the toolbar a contained binding routes its rebind requests through this binding
    // instead of letting it schedule on its own.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable AuthAreaViewModel viewModel);

  @Nullable
  public AuthAreaViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentAuthAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload that does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view, by way of the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAuthAreaBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_auth_area; any other layout would make the cast in
    // the delegate fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and hands back its binding, which is cast to this
    // type.
    return (FragmentAuthAreaBinding)inflateInternal(inflater, R.layout.fragment_auth_area, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false, so the caller must add the root
    // view itself.
    return (FragmentAuthAreaBinding)inflateInternal(inflater, R.layout.fragment_auth_area, null, false, component);
  }

  @Deprecated
  public static FragmentAuthAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout through the
    // component-aware bind.
    return (FragmentAuthAreaBinding)bind(component, view, R.layout.fragment_auth_area);
  }
}
