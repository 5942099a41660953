/*
 * Declares the typed view fields and factory methods for the overseas authentication header
 * layout. The layout has three rows, for surname, name and certificate. Each row has a
 * RelativeLayout holding a title TextView and an EditText. The layout also has an image-list
 * description and a root LinearLayout, plus an AuthOverseasViewModel. Subclasses fill the fields
 * through the constructor and implement setViewModel. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout ID. The bind overloads go through
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.authentication.AuthOverseasViewModel;

public abstract class LayoutAuthOverseasHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout certificateLayout;

  /**
   * Editable field in the certificate row. Callers read the typed text from here; the binding does
   * not copy it into the model.
   */
  @NonNull
  public final EditText certificateContent;

  @NonNull
  public final TextView certificateTitle;

  @NonNull
  public final TextView imglistDesc;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final EditText nameContent;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final RelativeLayout surnameLayout;

  @NonNull
  public final EditText surnameContent;

  @NonNull
  public final TextView surnameTitle;

  /**
   * The layout's root LinearLayout. The constructor parameter of the same name is this view, not
   * the _root argument given to the superclass.
   */
  @NonNull
  public final LinearLayout root;

  @Bindable
  protected AuthOverseasViewModel viewModel;

  /**
   * Eleven view arguments, several of the same type. The order is fixed and must match what
   * subclasses pass, because a swap of two EditTexts or TextViews would still compile.
   */
  protected LayoutAuthOverseasHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout certificateLayout, EditText certificateContent,
      TextView certificateTitle, TextView imglistDesc, RelativeLayout nameLayout,
      EditText nameContent, TextView nameTitle, RelativeLayout surnameLayout,
      EditText surnameContent, TextView surnameTitle, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificateLayout = certificateLayout;
    this.certificateContent = certificateContent;
    this.certificateTitle = certificateTitle;
    this.imglistDesc = imglistDesc;
    this.nameLayout = nameLayout;
    this.nameContent = nameContent;
    this.nameTitle = nameTitle;
    this.surnameLayout = surnameLayout;
    this.surnameContent = surnameContent;
    this.surnameTitle = surnameTitle;
    // The parameter here shadows the field, so the this. prefix is needed to store it.
    this.root = root;
  }

  /**
   * Implemented by the subclass, which chooses whether the call triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AuthOverseasViewModel viewModel);

  @Nullable
  public AuthOverseasViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LayoutAuthOverseasHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives layout params. When attachToRoot is true, the header is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAuthOverseasHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAuthOverseasHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auth_overseas_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAuthOverseasHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAuthOverseasHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the header, for example as a list header.
    return (LayoutAuthOverseasHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_auth_overseas_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_auth_overseas_header.
   */
  public static LayoutAuthOverseasHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAuthOverseasHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from this layout.
    return (LayoutAuthOverseasHeaderBinding)bind(component, view, R.layout.layout_auth_overseas_header);
  }
}
