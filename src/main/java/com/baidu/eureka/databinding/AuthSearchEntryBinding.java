/*
 * Binds one row of layout_item_auth_search_entry to an AuthSearchEntry and exposes the row's title
 * and description TextViews. Every static inflate and bind overload ends in ViewDataBinding, and
 * the non-deprecated ones supply DataBindingUtil's default component. A subclass implements
 * setEntry and fills the views.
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
import com.baidu.eureka.page.authentication.AuthSearchEntry;

public abstract class AuthSearchEntryBinding extends ViewDataBinding {
  /**
   * Holds the bound entry, which may be null. Only the subclass's setEntry writes it, and getEntry
   * returns it as is.
   */
  @Bindable
  protected AuthSearchEntry mEntry;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView descView;

  protected AuthSearchEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descView = descView;
  }
  public abstract void setEntry(@Nullable AuthSearchEntry entry);
  @Nullable
  public AuthSearchEntry getEntry() {
    return mEntry;
  }
  @NonNull
  public static AuthSearchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated row is added to root. If it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AuthSearchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AuthSearchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_auth_search_entry, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static AuthSearchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_auth_search_entry, null, false, component);
  }
  public static AuthSearchEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static AuthSearchEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_item_auth_search_entry.
    // ViewDataBinding.bind picks the binding from that layout id.
    return (AuthSearchEntryBinding)ViewDataBinding.bind(component, view, R.layout.layout_item_auth_search_entry);
  }
}
