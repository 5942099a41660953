/*
 * Connects HomeFragment's bound view fields and its doSearch click handler to views in an inflated
 * layout, and undoes that on unbind. The constructor looks up each id in source and stores the
 * views on target. unbind clears those fields and detaches the click listener, and it can run only
 * once.
 */
package com.baidu.eureka.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.HomeBKRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the search text view.
   */
  private View searchTvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", HomeBKRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'doSearch'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    // Clicks on tv_search reach the target through DoSearchClickListener.
    view.setOnClickListener(new DoSearchClickListener(this, target));
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchTv = null;
    target.mSearchLayout = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
