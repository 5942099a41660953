/*
 * Fills FilterView's four view fields by id from a source view and clears them again on unbind;
 * the one-argument constructor uses the FilterView itself as the source.
 */
package com.baidu.eureka.page.home.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type, so
    // layout_filter_view must contain all four views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mHelperBtn = Utils.findRequiredViewAsType(source, R.id.helper_btn, "field 'mHelperBtn'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind call throws instead of passing silently, because the first call drops the
    // target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mHelperBtn = null;
    target.mRecyclerView = null;
    target.mAddBtn = null;
  }
}
