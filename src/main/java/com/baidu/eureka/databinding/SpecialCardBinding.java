/*
 * Holds typed references to the views of layout_special_card and a SpecialHomeViewModel for a
 * subclass to bind. The views are an ExpandableTextView description, a title, an icon, a
 * container, an avatar and eight tag TextViews. The constructor only copies the views it receives
 * into final fields, in parameter order. The static inflate and bind factories all resolve to
 * ViewDataBinding with the same layout resource; overloads without a component pass
 * DataBindingUtil's default component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.baidu.eureka.widget.textview.ExpandableTextView;

/**
 * Subclasses implement setModel and pass in thirteen views, which stay fixed for the life of the
 * binding.
 */
public abstract class SpecialCardBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView avatar;

  /**
   * tagOne through tagEight are separate fields in a fixed order; the eight TextView arguments
   * after avatar fill them one to one.
   */
  @NonNull
  public final TextView tagOne;

  @NonNull
  public final TextView tagTwo;

  @NonNull
  public final TextView tagThree;

  @NonNull
  public final TextView tagFour;

  @NonNull
  public final TextView tagFive;

  @NonNull
  public final TextView tagSix;

  @NonNull
  public final TextView tagSeven;

  @NonNull
  public final TextView tagEight;

  /**
   * Null until a subclass's setModel stores a model; getModel returns it unchanged.
   */
  @Bindable
  protected SpecialHomeViewModel mModel;

  /**
   * The parameter order must match the field order below, since each argument is assigned to the
   * field with the same name.
   */
  protected SpecialCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView description, TextView title, ImageView icon, FrameLayout container,
      ImageView avatar, TextView tagOne, TextView tagTwo, TextView tagThree, TextView tagFour,
      TextView tagFive, TextView tagSix, TextView tagSeven, TextView tagEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
    this.icon = icon;
    this.container = container;
    this.avatar = avatar;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
    this.tagFour = tagFour;
    this.tagFive = tagFive;
    this.tagSix = tagSix;
    this.tagSeven = tagSeven;
    this.tagEight = tagEight;
  }

  public abstract void setModel(@Nullable SpecialHomeViewModel model);

  @Nullable
  public SpecialHomeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SpecialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated tree joins
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on layout_special_card producing a SpecialCardBinding.
    return (SpecialCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_card, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return (SpecialCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_card, null, false, component);
  }

  public static SpecialCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was inflated elsewhere instead of inflating a new one; view is
    // expected to be the root of this layout.
    return (SpecialCardBinding) ViewDataBinding.bind(component, view, R.layout.layout_special_card);
  }
}
