/*
 * Exposes five views of layout_item_image_certificate (three ImageViews and two RelativeLayouts)
 * together with a bindable AuthImageCertificate. The inflate and bind factories forward to
 * ViewDataBinding with that layout id, and the plain overloads use DataBindingUtil's default
 * component. A subclass supplies setCertificate.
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

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthImageCertificate;

public abstract class ImageCertificateItemBinding extends ViewDataBinding {
  @Bindable
  protected AuthImageCertificate mCertificate;
  @NonNull
  public final ImageView certAddIcon;
  @NonNull
  public final ImageView certImage;
  @NonNull
  public final RelativeLayout certImageAdd;
  @NonNull
  public final ImageView certificateDelete;
  @NonNull
  public final RelativeLayout certificateUploading;

  /**
   * Which view lands in which field is decided by the parameter order, not the field order. A
   * subclass must pass the views in exactly this order.
   */
  protected ImageCertificateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView certAddIcon, ImageView certImage, RelativeLayout certImageAdd,
      ImageView certificateDelete, RelativeLayout certificateUploading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certAddIcon = certAddIcon;
    this.certImage = certImage;
    this.certImageAdd = certImageAdd;
    this.certificateDelete = certificateDelete;
    this.certificateUploading = certificateUploading;
  }
  public abstract void setCertificate(@Nullable AuthImageCertificate certificate);
  @Nullable
  public AuthImageCertificate getCertificate() {
    return mCertificate;
  }
  @NonNull
  public static ImageCertificateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root is used only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ImageCertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImageCertificateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_image_certificate, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ImageCertificateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout attributes on the layout's root element are not turned into
    // layout parameters until the caller adds the view to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_image_certificate, null, false, component);
  }
  public static ImageCertificateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ImageCertificateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_item_image_certificate. The layout id decides which
    // binding ViewDataBinding.bind builds, and the result is cast to this type.
    return (ImageCertificateItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_item_image_certificate);
  }
}
