/*
 * Exposes the views of fragment_pdf_list (an empty view, a VSRecyclerView and an included toolbar
 * binding) together with a bindable PdfListViewModel. The factories inflate or bind that layout
 * through ViewDataBinding. A subclass implements setViewModel and drives the toolbar binding.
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

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.pdf.PdfListViewModel;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public abstract class PdfListFragmentBinding extends ViewDataBinding {
  /**
   * getViewModel returns this value, and only the subclass setter assigns it.
   */
  @Bindable
  protected PdfListViewModel mViewModel;
  @NonNull
  public final ToolbarBinding toolbar;
  @NonNull
  public final View emptyView;
  @NonNull
  public final VSRecyclerView recyclerView;

  /**
   * Views arrive in the order emptyView, recyclerView, toolbar, while toolbar is declared first
   * among the fields.
   */
  protected PdfListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, VSRecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Registers toolbar as a binding nested in this one. It runs after the assignment, so the
    // nested binding passed in is not null.
    setContainedBinding(this.toolbar);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
  public abstract void setViewModel(@Nullable PdfListViewModel viewModel);
  @Nullable
  public PdfListViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static PdfListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PdfListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PdfListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pdf_list, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static PdfListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pdf_list, null, false, component);
  }
  public static PdfListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PdfListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_pdf_list, and the cast depends on that layout id.
    return (PdfListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_pdf_list);
  }
}
