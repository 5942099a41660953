/*
 * Holds the views of the layout_mine_item_graphic list item: description, time and status text
 * views plus a FlexboxLayout for tags, with a bindable ImgTextItemViewModel slot. The static
 * inflate and bind methods default the component through DataBindingUtil. Each then reaches
 * inflateInternal or bind with this layout id and casts the result. A subclass implements
 * setViewModel and fills the protected field that getViewModel returns.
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
import com.baidu.eureka.page.user.mine.ImgTextItemViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutMineItemGraphicBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView status;

  @Bindable
  protected ImgTextItemViewModel viewModel;

  protected LayoutMineItemGraphicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, FlexboxLayout tagsLayout, TextView time,
      TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.tagsLayout = tagsLayout;
    this.time = time;
    // The four views are final and come from the subclass's mapped array in this parameter order.
    this.status = status;
  }

  public abstract void setViewModel(@Nullable ImgTextItemViewModel viewModel);

  @Nullable
  public ImgTextItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LayoutMineItemGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here and the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMineItemGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMineItemGraphicBinding bind(@NonNull View view) {
    // The view must be a root inflated from layout_mine_item_graphic for the cast in the delegate
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineItemGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout id and returns its binding, cast to this type.
    return (LayoutMineItemGraphicBinding)inflateInternal(inflater, R.layout.layout_mine_item_graphic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMineItemGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false, so a list adapter or other caller attaches the root
    // itself.
    return (LayoutMineItemGraphicBinding)inflateInternal(inflater, R.layout.layout_mine_item_graphic, null, false, component);
  }

  @Deprecated
  public static LayoutMineItemGraphicBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing item root through the component-aware bind.
    return (LayoutMineItemGraphicBinding)bind(component, view, R.layout.layout_mine_item_graphic);
  }
}
