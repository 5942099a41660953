/*
 * Declares the typed view fields and factory methods for the fragment_common_publish layout.
 * Concrete subclasses fill the fields and implement setViewModel. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource ID. Each bind overload ends in
 * ViewDataBinding.bind, and the result is cast to this type. The two-argument and four-argument
 * overloads without a component fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.publish.CommonPublishViewModel;

public abstract class FragmentCommonPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonPublishBtn;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @Bindable
  protected CommonPublishViewModel viewModel;

  /**
   * Every view argument is assigned once to a final field. Callers must pass them in this exact
   * order, because several share the same type and would not be caught if swapped.
   */
  protected FragmentCommonPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commonPublishBtn, ImageView icBack, RecyclerView recyclerView,
      View statusBarPlaceholder, TextView title, RelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonPublishBtn = commonPublishBtn;
    this.icBack = icBack;
    this.recyclerView = recyclerView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.title = title;
    this.titleBar = titleBar;
  }

  /**
   * Subclasses decide whether setting the model marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CommonPublishViewModel viewModel);

  @Nullable
  public CommonPublishViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Passes the parent so the inflated root gets layout params from it. When attachToRoot is true,
   * the root is also added to that parent.
   */
  @NonNull
  public static FragmentCommonPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.fragment_common_publish mapping to a subclass of this type.
    return (FragmentCommonPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container itself.
    return (FragmentCommonPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_publish, null, false, component);
  }

  /**
   * Binds an already inflated view, such as a fragment's root, instead of inflating a new one.
   */
  public static FragmentCommonPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view against this layout's ID and casts the result
    // to this type.
    return (FragmentCommonPublishBinding)bind(component, view, R.layout.fragment_common_publish);
  }
}
