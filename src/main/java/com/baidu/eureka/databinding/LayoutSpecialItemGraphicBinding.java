/*
 * Declares the six views and the SpecialItemViewModel slot of the layout_special_item_graphic
 * layout, leaving setViewModel to a subclass. The constructor stores the views a subclass passes
 * in after giving ViewDataBinding the component, root and observable field count. Each static bind
 * and inflate overload reaches ViewDataBinding.bind or inflateInternal with that layout id, and
 * the overloads without a component fill in DataBindingUtil's default one.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;

public abstract class LayoutSpecialItemGraphicBinding extends ViewDataBinding {

  /** viewModel. */
  @android.databinding.Bindable
  protected com.baidu.eureka.page.citiao.special.SpecialItemViewModel mViewModel;
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * A FlexboxLayout, which wraps its children onto further lines when a row is full.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout tagLayout;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView descText;

  /**
   * Argument order must match the subclass's casts of its mapped view slots.
   */
  protected LayoutSpecialItemGraphicBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView titleText
    , com.google.android.flexbox.FlexboxLayout tagLayout
    , android.widget.TextView priceText
    , android.widget.TextView countText
    , android.widget.ImageView iconImage
    , android.widget.TextView descText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.tagLayout = tagLayout;
    this.priceText = priceText;
    this.countText = countText;
    this.iconImage = iconImage;
    this.descText = descText;
  }
  //getters and abstract setters

  public abstract void setViewModel(
    @Nullable com.baidu.eureka.page.citiao.special.SpecialItemViewModel viewModel);
  /**
   * Returns the stored view model, or null if none has been set.
   */
  @Nullable
  public com.baidu.eureka.page.citiao.special.SpecialItemViewModel getViewModel() {
    return mViewModel;
  }
  // static methods

  public static LayoutSpecialItemGraphicBinding bind(@NonNull View view) {
    // The view must be the root of layout_special_item_graphic, since the result is cast to this
    // type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialItemGraphicBinding bind(@NonNull View view
      , @Nullable Object bindingComponent) {
    return (LayoutSpecialItemGraphicBinding) ViewDataBinding
      .bind(bindingComponent, view, R.layout.layout_special_item_graphic);
  }

  @NonNull
  public static LayoutSpecialItemGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialItemGraphicBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned view.
    return (LayoutSpecialItemGraphicBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.layout_special_item_graphic, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutSpecialItemGraphicBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialItemGraphicBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params; with attachToRoot true the view is also added to root.
    return (LayoutSpecialItemGraphicBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.layout_special_item_graphic, root, attachToRoot, bindingComponent);
  }
}
