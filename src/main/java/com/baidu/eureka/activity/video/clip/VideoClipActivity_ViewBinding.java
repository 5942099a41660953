/*
 * Binds the activity's seven view fields to views looked up by id, and sends clicks on the play
 * icon and the confirm button to action through a debouncing listener. unbind nulls the fields and
 * clears both click listeners; calling it a second time throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.RangeSlider;
import com.baidu.eureka.common.widget.VideoRollbackBar;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class VideoClipActivity_ViewBinding implements Unbinder {
  private VideoClipActivity target;

  private View viewClipPlay;

  private View viewClipConfirm;

  @UiThread
  public VideoClipActivity_ViewBinding(VideoClipActivity target) {
    // The one-argument form uses the window's decor view as the root, so the ids are searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoClipActivity_ViewBinding(final VideoClipActivity target, View source) {
    this.target = target;

    View view;
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.clip_player, "field 'mTextureView'", TextureView.class);
    // The play icon is both a field and a click target, so it is found once, cast for the field
    // and kept in viewClipPlay for unbind.
    view = Utils.findRequiredView(source, R.id.clip_play_iv, "field 'mPlayerIV' and method 'action'");
    target.mPlayerIV = Utils.castView(view, R.id.clip_play_iv, "field 'mPlayerIV'", ImageView.class);
    viewClipPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    target.mVideoLenTV = Utils.findRequiredViewAsType(source, R.id.clip_video_len, "field 'mVideoLenTV'", TextView.class);
    target.mVideoFrameList = Utils.findRequiredViewAsType(source, R.id.clip_range_rv, "field 'mVideoFrameList'", BKRecyclerView.class);
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.clip_range_slider, "field 'mSlider'", RangeSlider.class);
    target.mShaderVS = Utils.findRequiredViewAsType(source, R.id.clip_video_shader_vs, "field 'mShaderVS'", ViewStub.class);
    target.mVideoRollbackBar = Utils.findRequiredViewAsType(source, R.id.clip_video_rollback_bar, "field 'mVideoRollbackBar'", VideoRollbackBar.class);
    // The confirm button has no field and is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.clip_confirm_btn, "method 'action'");
    viewClipConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoClipActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.mPlayerIV = null;
    target.mVideoLenTV = null;
    target.mVideoFrameList = null;
    target.mSlider = null;
    target.mShaderVS = null;
    target.mVideoRollbackBar = null;

    viewClipPlay.setOnClickListener(null);
    viewClipPlay = null;
    viewClipConfirm.setOnClickListener(null);
    viewClipConfirm = null;
  }
}
