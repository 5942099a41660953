/*
 * Exposes the views of fragment_auth_example — a background frame, a close icon, a VSRecyclerView
 * and a ConstraintLayout — and holds an AuthExampleViewModel slot for subclasses to fill. The
 * constructor copies the views it receives into final fields. The static inflate and bind
 * factories delegate to ViewDataBinding with this layout; where no component is given they use
 * DataBindingUtil's default component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthExampleViewModel;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public abstract class AuthExampleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout authExampleBg;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final VSRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Written by a subclass's setModel and read back unchanged by getModel; null until then.
   */
  @Bindable
  protected AuthExampleViewModel mModel;

  /**
   * Fields are assigned in parameter order. The local field count tells the base class how many
   * observables a subclass may register.
   */
  protected AuthExampleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout authExampleBg, ImageView closeIv, VSRecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authExampleBg = authExampleBg;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  public abstract void setModel(@Nullable AuthExampleViewModel model);

  @Nullable
  public AuthExampleViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AuthExampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the new tree is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthExampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout resource producing an AuthExampleFragmentBinding.
    return (AuthExampleFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_example, root, attachToRoot, component);
  }

  @NonNull
  public static AuthExampleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthExampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must place the returned root view itself.
    return (AuthExampleFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_example, null, false, component);
  }

  public static AuthExampleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthExampleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view of this layout instead of inflating a new one.
    return (AuthExampleFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth_example);
  }
}
