/*
 * Declares the auth home layout's view references and an AuthHomeViewModel slot, along with the
 * static entry points that create them. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_auth_home layout id, and the shorter
 * overloads supply DataBindingUtil's default component. The concrete subclass decides what
 * setViewModel does with the model, and getViewModel just returns the stored one.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthHomeViewModel;

public abstract class FragmentAuthHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authHomeImg1;

  @NonNull
  public final ImageView authHomeImg2;

  @NonNull
  public final ImageView authHomeImg3;

  @NonNull
  public final Button authHomeStart;

  @NonNull
  public final TextView authHomeTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected AuthHomeViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected FragmentAuthHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authHomeImg1, ImageView authHomeImg2, ImageView authHomeImg3, Button authHomeStart,
      TextView authHomeTitle, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authHomeImg1 = authHomeImg1;
    this.authHomeImg2 = authHomeImg2;
    this.authHomeImg3 = authHomeImg3;
    this.authHomeStart = authHomeStart;
    this.authHomeTitle = authHomeTitle;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable AuthHomeViewModel viewModel);

  @Nullable
  public AuthHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's meaning: when true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAuthHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the result to a hierarchy
    // itself.
    return (FragmentAuthHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_home, null, false, component);
  }

  public static FragmentAuthHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_auth_home layout; the layout id is passed so the
    // matching binding is created.
    return (FragmentAuthHomeBinding)bind(component, view, R.layout.fragment_auth_home);
  }
}
