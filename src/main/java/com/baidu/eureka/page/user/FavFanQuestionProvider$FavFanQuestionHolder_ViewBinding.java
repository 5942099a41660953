/*
 * Connects the five views of one fan-question row to the public fields of
 * FavFanQuestionProvider.FavFanQuestionHolder, and later releases them. The constructor looks each
 * view up by id under the source view and casts it. unbind drops every reference and may run only
 * once per binding.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class FavFanQuestionProvider$FavFanQuestionHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FavFanQuestionProvider.FavFanQuestionHolder holder;

  @UiThread
  public FavFanQuestionProvider$FavFanQuestionHolder_ViewBinding(
      FavFanQuestionProvider.FavFanQuestionHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the quoted field in the message.
    holder.mSourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'mSourceTv'", TextView.class);
    holder.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mCollectBtn'", ImageButton.class);
    holder.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    holder.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    holder.mCameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'mCameraBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavFanQuestionProvider.FavFanQuestionHolder holder = this.holder;
    // A second unbind fails here instead of clearing fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mSourceTv = null;
    holder.mCollectBtn = null;
    holder.mContentTv = null;
    holder.mHintTv = null;
    holder.mCameraBtn = null;
  }
}
