/*
 * Declares the typed view fields and factory methods for the common publish footer layout. It
 * covers a text, divider, hint, a ConstraintLayout, a LinearLayout container and an
 * ExpandListView, plus a CommonPublishViewModel. Subclasses supply the views through the
 * constructor and implement setViewModel. The inflate overloads use
 * ViewDataBinding.inflateInternal with this layout's ID. The bind overloads use
 * ViewDataBinding.bind. Each casts the result to this type. Overloads without a component fill it
 * in from DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.listview.ExpandListView;
import com.baidu.eureka.page.publish.CommonPublishViewModel;

public abstract class LayoutCommonPublishFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerHint;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * ExpandListView is the app's own list view type held by this footer. The binding only exposes
   * it.
   */
  @NonNull
  public final ExpandListView expandListView;

  @Bindable
  protected CommonPublishViewModel viewModel;

  /**
   * The two TextViews and the two layouts can be swapped without a compile error, so the argument
   * order must match the subclass call exactly.
   */
  protected LayoutCommonPublishFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView footerText, View footerDivider, TextView footerHint,
      ConstraintLayout footerLayout, LinearLayout footerContainer, ExpandListView expandListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.footerHint = footerHint;
    this.footerLayout = footerLayout;
    this.footerContainer = footerContainer;
    this.expandListView = expandListView;
  }

  /**
   * Subclasses decide whether this marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable CommonPublishViewModel viewModel);

  @Nullable
  public CommonPublishViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LayoutCommonPublishFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params. When attachToRoot is true, the footer is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonPublishFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCommonPublishFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_publish_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonPublishFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonPublishFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching. The caller places the footer, for example under a list.
    return (LayoutCommonPublishFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_publish_footer, null, false, component);
  }

  /**
   * For a view already inflated from layout_common_publish_footer.
   */
  public static LayoutCommonPublishFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonPublishFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from this layout.
    return (LayoutCommonPublishFooterBinding)bind(component, view, R.layout.layout_common_publish_footer);
  }
}
