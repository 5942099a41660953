/*
 * Binds VideoFrameHolder.mFrameIV to R.id.frame_iv in the given view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class VideoFrameProvider$VideoFrameHolder_ViewBinding implements Unbinder {
  private VideoFrameProvider.VideoFrameHolder holder;

  @UiThread
  public VideoFrameProvider$VideoFrameHolder_ViewBinding(VideoFrameProvider.VideoFrameHolder holder, View source) {
    this.holder = holder;

    holder.mFrameIV = Utils.findRequiredViewAsType(source, R.id.frame_iv, "field 'mFrameIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFrameProvider.VideoFrameHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind fails the null check.
    this.holder = null;

    holder.mFrameIV = null;
  }
}
