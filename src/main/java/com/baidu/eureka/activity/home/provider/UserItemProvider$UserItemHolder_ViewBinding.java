/*
 * Connects a UserItemHolder to its five views. The constructor finds the avatar image, the name,
 * the description and the two count texts by id in the item view and assigns them to the holder.
 * unbind sets them back to null.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.AutofitTextView;

public class UserItemProvider$UserItemHolder_ViewBinding implements Unbinder {
  private UserItemProvider.UserItemHolder target;

  @an
  public UserItemProvider$UserItemHolder_ViewBinding(UserItemProvider.UserItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    target.mVideoNumTv = Utils.findRequiredViewAsType(source, R.id.video_num_tv, "field 'mVideoNumTv'", AutofitTextView.class);
    target.mPlayNumTv = Utils.findRequiredViewAsType(source, R.id.play_num_tv, "field 'mPlayNumTv'", AutofitTextView.class);
  }

  @Override
  @i
  public void unbind() {
    UserItemProvider.UserItemHolder target = this.target;
    // The holder reference is cleared before its fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mDesTv = null;
    target.mVideoNumTv = null;
    target.mPlayNumTv = null;
  }
}
