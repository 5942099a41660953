/*
 * Holds the top-bar views of the fragment_user_fav_fg layout: a status-bar view, a background
 * image, the bar's relative layout and its name text, with a bindable FavViewModel slot. Each
 * static inflate or bind method falls back to DataBindingUtil's default component when none is
 * given. It then calls inflateInternal or bind with this layout id and casts the result. A
 * subclass implements setViewModel and stores into the protected field that getViewModel reads. No
 * included binding is registered here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.user.mine.FavViewModel;

public abstract class FragmentUserFavFgBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackground;

  @NonNull
  public final RelativeLayout topbarLayout;

  @NonNull
  public final TextView topbarName;

  @Bindable
  protected FavViewModel viewModel;

  protected FragmentUserFavFgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarView, ImageView topbarBackground, RelativeLayout topbarLayout,
      TextView topbarName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.topbarBackground = topbarBackground;
    this.topbarLayout = topbarLayout;
    // All four fields are final and set once here; a subclass must pass them from its mapped view
    // array.
    this.topbarName = topbarName;
  }

  public abstract void setViewModel(@Nullable FavViewModel viewModel);

  @Nullable
  public FavViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentUserFavFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserFavFgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation with no parent and no attachment, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserFavFgBinding bind(@NonNull View view) {
    // Requires a view inflated from fragment_user_fav_fg, or the delegate's cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserFavFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the matching binding, cast to this type.
    return (FragmentUserFavFgBinding)inflateInternal(inflater, R.layout.fragment_user_fav_fg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserFavFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root unattached for the caller to place.
    return (FragmentUserFavFgBinding)inflateInternal(inflater, R.layout.fragment_user_fav_fg, null, false, component);
  }

  @Deprecated
  public static FragmentUserFavFgBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing root view of this layout through the component-aware
    // bind.
    return (FragmentUserFavFgBinding)bind(component, view, R.layout.fragment_user_fav_fg);
  }
}
