/*
 * Exposes eight views of layout_item_image_pick, of image, text, button and layout types, together
 * with a bindable ImagePickInfo. The static inflate and bind methods build the binding through
 * ViewDataBinding for that layout, and the non-deprecated ones use DataBindingUtil's default
 * component. A subclass supplies setPickInfo.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.ImagePickInfo;

public abstract class ImagePickItemBinding extends ViewDataBinding {
  /**
   * getPickInfo returns this value, and only the subclass setter writes it.
   */
  @Bindable
  protected ImagePickInfo mPickInfo;
  @NonNull
  public final ImageView addIcon;
  @NonNull
  public final ImageView deleteIcon;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final RelativeLayout imageContainer;
  @NonNull
  public final ImageView pickImage;
  @NonNull
  public final TextView pickTitle;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final RelativeLayout uploadingLayout;

  /**
   * The parameter order differs from the field order: pickTitle comes second, right after addIcon.
   * Callers must follow the parameters, not the field list.
   */
  protected ImagePickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, TextView pickTitle, ImageView deleteIcon, RelativeLayout footerLayout,
      ImageView pickImage, RelativeLayout imageContainer, Button submitButton,
      RelativeLayout uploadingLayout) {
    // Records the binding component, the root view and the number of observable slots before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.deleteIcon = deleteIcon;
    this.footerLayout = footerLayout;
    this.imageContainer = imageContainer;
    this.pickImage = pickImage;
    this.pickTitle = pickTitle;
    this.submitButton = submitButton;
    this.uploadingLayout = uploadingLayout;
  }
  public abstract void setPickInfo(@Nullable ImagePickInfo pickInfo);
  @Nullable
  public ImagePickInfo getPickInfo() {
    return mPickInfo;
  }
  @NonNull
  public static ImagePickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any DataBindingComponent set through
    // DataBindingUtil applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ImagePickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImagePickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_image_pick, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ImagePickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_image_pick, null, false, component);
  }
  public static ImagePickItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ImagePickItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_item_image_pick.
    return (ImagePickItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_item_image_pick);
  }
}
