/*
 * Declares the view fields and the view-model slot shared by bindings of the
 * fragment_user_customer_service layout, and supplies the static factories that create those
 * bindings. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the result is cast to this type. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Concrete subclasses implement
 * setViewModel, and getViewModel returns the protected viewModel field.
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.user.mine.CustomerServiceViewModel;

public abstract class CustomerServiceFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioGroup groupView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView submitView;

  /**
   * Subclasses assign this field; it stays null until they do, and getViewModel hands it back
   * unchanged.
   */
  @Bindable
  protected CustomerServiceViewModel viewModel;

  /**
   * Receives views that the subclass has already located and stores each one as given.
   * _localFieldCount goes to ViewDataBinding as the number of observable slots this binding may
   * register.
   */
  protected CustomerServiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RadioGroup groupView, TextView firstTextView,
      TextView secondTextView, EditText inputView, ImageView firstImageView, View dividerView,
      ImageView secondImageView, TextView thirdTextView, RelativeLayout containerLayout,
      TextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.groupView = groupView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.inputView = inputView;
    this.firstImageView = firstImageView;
    this.dividerView = dividerView;
    this.secondImageView = secondImageView;
    this.thirdTextView = thirdTextView;
    this.containerLayout = containerLayout;
    this.submitView = submitView;
  }

  /**
   * Concrete subclasses decide how a new view model is stored and how the rebind is scheduled;
   * null is allowed.
   */
  public abstract void setViewModel(@Nullable CustomerServiceViewModel viewModel);

  @Nullable
  public CustomerServiceViewModel getViewModel() {
    return viewModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root, as with LayoutInflater;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CustomerServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CustomerServiceFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_user_customer_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. It goes through the two-argument component
   * overload, which calls inflateInternal with null and false.
   */
  @NonNull
  public static CustomerServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomerServiceFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_user_customer_service, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static CustomerServiceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerServiceFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_customer_service);
  }
}
