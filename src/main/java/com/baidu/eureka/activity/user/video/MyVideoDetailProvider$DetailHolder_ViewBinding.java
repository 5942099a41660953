/*
 * Binds the ten views of a DetailHolder from a row view and clears them again. The constructor
 * looks up each view in source by its resource id and casts it to the field's type, writing
 * straight into the holder's package-visible fields; unbind sets them all back to null and drops
 * the holder, so one binding can be unbound only once.
 */
package com.baidu.eureka.activity.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.support.video.SimpleVideoPlayer;

public class MyVideoDetailProvider$DetailHolder_ViewBinding implements Unbinder {
  private MyVideoDetailProvider.DetailHolder target;

  @UiThread
  public MyVideoDetailProvider$DetailHolder_ViewBinding(MyVideoDetailProvider.DetailHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks that id or holds a view of
    // another type, so a layout missing any of these ten views can't be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.image_last_pic, "field 'mPic'", ImageView.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", SimpleVideoPlayer.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.text_last_video_title, "field 'mVideoTitle'", TextView.class);
    target.mTextLemma = Utils.findRequiredViewAsType(source, R.id.text_lemma_list, "field 'mTextLemma'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_last_status, "field 'mTextStatus'", TextView.class);
    target.mTextAuditTime = Utils.findRequiredViewAsType(source, R.id.text_last_audit_time, "field 'mTextAuditTime'", TextView.class);
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.text_last_create_time, "field 'mTextCreateTime'", TextView.class);
    target.mFailReasonDesc = Utils.findRequiredViewAsType(source, R.id.text_fail_reason_desc, "field 'mFailReasonDesc'", TextView.class);
    target.mFailReason = Utils.findRequiredViewAsType(source, R.id.text_fail_reason, "field 'mFailReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoDetailProvider.DetailHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPic = null;
    target.mPlayer = null;
    target.mVideoTitle = null;
    target.mTextLemma = null;
    target.mTextStatus = null;
    target.mTextAuditTime = null;
    target.mTextCreateTime = null;
    target.mFailReasonDesc = null;
    target.mFailReason = null;
  }
}
