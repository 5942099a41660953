/*
 * Sets the holder's view field to the required empty_view child of the item view, which throws if
 * that child is missing, and clears the field again on unbind.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class CoverEmptyItemProvider$VideoFrameHolder_ViewBinding implements Unbinder {
  private CoverEmptyItemProvider.VideoFrameHolder target;

  @UiThread
  public CoverEmptyItemProvider$VideoFrameHolder_ViewBinding(CoverEmptyItemProvider.VideoFrameHolder target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.empty_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverEmptyItemProvider.VideoFrameHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
