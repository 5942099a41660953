/*
 * Sets the holder's mFrameIV to the required frame_iv child of the item view as an ImageView,
 * which throws if it is missing or of another type, and nulls it on unbind.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class CoverImageItemProvider$VideoFrameHolder_ViewBinding implements Unbinder {
  private CoverImageItemProvider.VideoFrameHolder target;

  @UiThread
  public CoverImageItemProvider$VideoFrameHolder_ViewBinding(CoverImageItemProvider.VideoFrameHolder target,
      View source) {
    this.target = target;

    target.mFrameIV = Utils.findRequiredViewAsType(source, R.id.frame_iv, "field 'mFrameIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverImageItemProvider.VideoFrameHolder target = this.target;
    // Unbinding twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameIV = null;
  }
}
