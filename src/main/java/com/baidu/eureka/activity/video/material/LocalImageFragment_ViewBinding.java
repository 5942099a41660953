/*
 * Binds the recycler view of a LocalImageFragment by id in the ButterKnife manner: the constructor
 * finds R.id.recycler_view under the given root and stores it in the fragment, failing if it is
 * missing or of another type, and unbind clears that field.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class LocalImageFragment_ViewBinding implements Unbinder {
  private LocalImageFragment target;

  @UiThread
  public LocalImageFragment_ViewBinding(LocalImageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImageFragment target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
