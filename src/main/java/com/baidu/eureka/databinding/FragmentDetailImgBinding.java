/*
 * Declares the typed view fields and factory methods for the fragment_detail_img layout: a
 * position TextView and a ViewPager, plus an ImgDetailViewModel. The inflate overloads pass this
 * layout's ID to ViewDataBinding.inflateInternal. The bind overloads pass it to
 * ViewDataBinding.bind. Both cast the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.detail.vm.ImgDetailViewModel;

public abstract class FragmentDetailImgBinding extends ViewDataBinding {
  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ImgDetailViewModel viewModel;

  /**
   * The two view arguments must come in this order. Both are final and set only here.
   */
  protected FragmentDetailImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView positionTv, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionTv = positionTv;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the model and schedules a rebind so the pager picks up the model's
   * command.
   */
  public abstract void setViewModel(@Nullable ImgDetailViewModel viewModel);

  @Nullable
  public ImgDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the root is added to the parent. Otherwise the parent only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_img, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return (FragmentDetailImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_img, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_detail_img.
   */
  public static FragmentDetailImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout.
    return (FragmentDetailImgBinding)bind(component, view, R.layout.fragment_detail_img);
  }
}
