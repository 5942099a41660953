/*
 * Declares the nine views and the CertItem view-model slot of the layout_auth_certificate_view
 * layout, leaving setViewModel to a subclass that holds the update logic. The constructor only
 * stores the views a subclass passes in, after handing the component, root and observable field
 * count to ViewDataBinding. Each static factory ends in ViewDataBinding.bind or inflateInternal
 * with the layout id; the overloads without a component argument supply DataBindingUtil's default
 * one and delegate to the deprecated ones.
 */
package com.baidu.eureka.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;

public abstract class LayoutAuthCertificateViewBinding extends ViewDataBinding {

  /** viewModel. */
  @android.databinding.Bindable
  protected com.baidu.eureka.page.authentication.AuthOverseasViewModel.CertItem mViewModel;
  @NonNull
  public final android.widget.ImageView frontImage;

  @NonNull
  public final android.view.View dividerView;

  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView closeIcon;

  @NonNull
  public final android.widget.ImageView deleteIcon;

  @NonNull
  public final android.widget.RelativeLayout uploadLayout;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final android.widget.RelativeLayout contentLayout;

  /**
   * Argument order must match the order in which a subclass casts its mapped view slots; a swap
   * gives a wrong view or a ClassCastException.
   */
  protected LayoutAuthCertificateViewBinding(Object bindingComponent, View root
    , int localFieldCount
    , android.widget.ImageView frontImage
    , android.view.View dividerView
    , android.widget.ImageView backImage
    , android.widget.TextView titleText
    , android.widget.ImageView closeIcon
    , android.widget.ImageView deleteIcon
    , android.widget.RelativeLayout uploadLayout
    , android.widget.Button submitButton
    , android.widget.RelativeLayout contentLayout
  ) {
    // localFieldCount sizes the table of observable fields the subclass can register listeners
    // for.
    super(bindingComponent, root, localFieldCount);
    this.frontImage = frontImage;
    this.dividerView = dividerView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.deleteIcon = deleteIcon;
    this.uploadLayout = uploadLayout;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
  }
  //getters and abstract setters

  public abstract void setViewModel(
    @Nullable com.baidu.eureka.page.authentication.AuthOverseasViewModel.CertItem viewModel);
  /**
   * Returns the stored CertItem, or null if none has been set.
   */
  @Nullable
  public com.baidu.eureka.page.authentication.AuthOverseasViewModel.CertItem getViewModel() {
    return mViewModel;
  }
  // static methods

  public static LayoutAuthCertificateViewBinding bind(@NonNull View view) {
    // Wraps an existing view; it must be the root of layout_auth_certificate_view, since the
    // result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAuthCertificateViewBinding bind(@NonNull View view
      , @Nullable Object bindingComponent) {
    return (LayoutAuthCertificateViewBinding) ViewDataBinding
      .bind(bindingComponent, view, R.layout.layout_auth_certificate_view);
  }

  @NonNull
  public static LayoutAuthCertificateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAuthCertificateViewBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable Object bindingComponent) {
    // Inflates without a parent, so parent layout params are not applied and the view stays
    // detached.
    return (LayoutAuthCertificateViewBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.layout_auth_certificate_view, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutAuthCertificateViewBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAuthCertificateViewBinding inflate(@NonNull LayoutInflater inflater
      , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params; with attachToRoot true the inflated view is also added to root.
    return (LayoutAuthCertificateViewBinding) ViewDataBinding.inflateInternal(inflater,
      R.layout.layout_auth_certificate_view, root, attachToRoot, bindingComponent);
  }
}
