/*
 * Declares the typed view binding for the layout_special_item_video layout: a cover image, title,
 * duration, count and more texts, play and like icons with a like count, and the
 * SpecialItemViewModel the layout binds to. The constructor only stores the views the subclass
 * located. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id and casts the result, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;

public abstract class SpecialItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView moreText;

  /**
   * Only subclasses assign this, through setViewModel, and getViewModel reads it back.
   */
  @Bindable
  protected SpecialItemViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers. Unlike the avatar
   * binding, no contained binding is registered here.
   */
  protected SpecialItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, TextView durationText, TextView countText,
      ImageView playIcon, ImageView likeIcon, TextView likeCountText, TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.durationText = durationText;
    this.countText = countText;
    this.playIcon = playIcon;
    this.likeIcon = likeIcon;
    this.likeCountText = likeCountText;
    this.moreText = moreText;
  }

  @NonNull
  public static SpecialItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SpecialItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The generated subclass decides whether storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SpecialItemViewModel viewModel);

  @Nullable
  public SpecialItemViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static SpecialItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still supplies layout parameters without adding the
    // view.
    return (SpecialItemVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters.
    return (SpecialItemVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_item_video, null, false, component);
  }

  @Deprecated
  public static SpecialItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; the layout id selects which binding is built for it.
    return (SpecialItemVideoBinding)ViewDataBinding.bind(component, view, R.layout.layout_special_item_video);
  }
}
