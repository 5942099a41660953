/*
 * Butter Knife binding for MasterFragment. The constructor looks up the three annotated views by
 * id in the inflated layout and assigns them to the fragment's fields. unbind sets those fields to
 * null, so the fragment no longer holds the views.
 */
package com.baidu.eureka.page.home.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.page.home.filter.FilterView;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class MasterFragment_ViewBinding implements Unbinder {
  private MasterFragment target;

  @UiThread
  public MasterFragment_ViewBinding(MasterFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout.
    target.mInvalidLayout = Utils.findRequiredView(source, R.id.identity_invalid_layout, "field 'mInvalidLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    target.mFloatFilterView = Utils.findRequiredViewAsType(source, R.id.float_filter_layout, "field 'mFloatFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvalidLayout = null;
    target.mRecyclerView = null;
    target.mFloatFilterView = null;
  }
}
