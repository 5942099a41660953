/*
 * Fills the activity's image view, cover list and centre line fields from the required views
 * image_view, cover_rv and line_center, and nulls them on unbind.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class SelectCoverActivity_ViewBinding implements Unbinder {
  private SelectCoverActivity target;

  @UiThread
  public SelectCoverActivity_ViewBinding(SelectCoverActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCoverActivity_ViewBinding(SelectCoverActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cover_rv, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mLineCenter = Utils.findRequiredView(source, R.id.line_center, "field 'mLineCenter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoverActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mRecyclerView = null;
    target.mLineCenter = null;
  }
}
