/*
 * Binds the activity's six view fields to their layout ids and sends clicks on the confirm button
 * to an ActionClickListener. The one-argument constructor searches the window's decor view. unbind
 * clears every bound field and the click listener, and a second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.RangeSlider;
import com.baidu.eureka.common.widget.VideoRollbackBar;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.support.video.ScaleVideoPlayer;

public class VideoClipNewActivity_ViewBinding implements Unbinder {
  private VideoClipNewActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View confirmView;

  @UiThread
  public VideoClipNewActivity_ViewBinding(VideoClipNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoClipNewActivity_ViewBinding(final VideoClipNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the string names the
    // field in that error.
    target.mVideoLenTV = Utils.findRequiredViewAsType(source, R.id.clip_video_len, "field 'mVideoLenTV'", TextView.class);
    target.mVideoFrameList = Utils.findRequiredViewAsType(source, R.id.clip_range_rv, "field 'mVideoFrameList'", BKRecyclerView.class);
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.clip_range_slider, "field 'mSlider'", RangeSlider.class);
    target.mShaderVS = Utils.findRequiredViewAsType(source, R.id.clip_video_shader_vs, "field 'mShaderVS'", ViewStub.class);
    target.mVideoRollbackBar = Utils.findRequiredViewAsType(source, R.id.clip_video_rollback_bar, "field 'mVideoRollbackBar'", VideoRollbackBar.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayer'", ScaleVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.clip_confirm_btn, "method 'action'");
    confirmView = view;
    view.setOnClickListener(new ActionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoClipNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the null check above.
    this.target = null;

    target.mVideoLenTV = null;
    target.mVideoFrameList = null;
    target.mSlider = null;
    target.mShaderVS = null;
    target.mVideoRollbackBar = null;
    target.mPlayer = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
