/*
 * Assigns a VisitingCardView's title, recycler view and error view fields from its own inflated
 * children, and nulls them in unbind; VisitingCardView.initView reaches it through
 * ButterKnife.bind(this) once the layout is inflated.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.page.home.MasterHeaderErrorView;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class VisitingCardView_ViewBinding implements Unbinder {
  private VisitingCardView target;

  @UiThread
  public VisitingCardView_ViewBinding(VisitingCardView target) {
    // The view is its own source, since its children were inflated straight into it.
    this(target, target);
  }

  @UiThread
  public VisitingCardView_ViewBinding(VisitingCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.header_error_view, "field 'mErrorView'", MasterHeaderErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingCardView target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
  }
}
