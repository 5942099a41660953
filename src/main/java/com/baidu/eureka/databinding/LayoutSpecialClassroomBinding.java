/*
 * Declares the classroom section's views (two text views and a FlexboxLayout for tags) together
 * with a SpecialHomeViewModel slot. It also provides the static inflate and bind overloads that
 * build the binding from the layout_special_classroom layout. Overloads without a component
 * argument forward to the fuller forms with DataBindingUtil's default component, and those reach
 * ViewDataBinding.inflateInternal or bind. setViewModel is abstract, so the subclass decides how a
 * new model reaches the views.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutSpecialClassroomBinding extends ViewDataBinding {
  @NonNull
  public final TextView classroomTv;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView subtitleTv;

  @Bindable
  protected SpecialHomeViewModel mViewModel;

  /**
   * Views are passed in the order classroomTv, tagLayout, subtitleTv, and the subclass must cast
   * each array entry to the matching type.
   */
  protected LayoutSpecialClassroomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classroomTv, FlexboxLayout tagLayout, TextView subtitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classroomTv = classroomTv;
    this.tagLayout = tagLayout;
    this.subtitleTv = subtitleTv;
  }

  public abstract void setViewModel(@Nullable SpecialHomeViewModel viewModel);

  @Nullable
  public SpecialHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSpecialClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpecialClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSpecialClassroomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_classroom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutSpecialClassroomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_classroom, null, false, component);
  }

  public static LayoutSpecialClassroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialClassroomBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so a binding for layout_special_classroom is created for view.
    return (LayoutSpecialClassroomBinding)bind(component, view, R.layout.layout_special_classroom);
  }
}
