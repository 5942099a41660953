/*
 * Butter Knife binding for DailyCardView. It finds the title, the recycler and the error view by
 * id and assigns them to the view's public fields. unbind clears them, and only once.
 */
package com.baidu.eureka.page.home.dailycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.page.home.MasterHeaderErrorView;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class DailyCardView_ViewBinding implements Unbinder {
  private DailyCardView target;

  @UiThread
  public DailyCardView_ViewBinding(DailyCardView target) {
    // The view itself is used as the root for the id lookups, matching ButterKnife.bind(this) in
    // DailyCardView.
    this(target, target);
  }

  @UiThread
  public DailyCardView_ViewBinding(DailyCardView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.header_error_view, "field 'mErrorView'", MasterHeaderErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCardView target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
  }
}
