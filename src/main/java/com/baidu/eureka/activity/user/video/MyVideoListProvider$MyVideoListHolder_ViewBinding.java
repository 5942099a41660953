/*
 * Binds the nine view fields of a MyVideoListHolder from its item view by resource id, and clears
 * them again on unbind. The constructor looks up every view in the item layout and assigns it to
 * the holder. unbind must be called at most once, because it nulls the stored holder and a second
 * call throws.
 */
package com.baidu.eureka.activity.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class MyVideoListProvider$MyVideoListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder. It is non-null from construction until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private MyVideoListProvider.MyVideoListHolder target;

  @UiThread
  public MyVideoListProvider$MyVideoListHolder_ViewBinding(MyVideoListProvider.MyVideoListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, and the
    // quoted field name appears in that error.
    target.mBgImage = Utils.findRequiredViewAsType(source, R.id.relative_pic, "field 'mBgImage'", ImageView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.text_play_time, "field 'mPlayTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    target.mTextLemma = Utils.findRequiredViewAsType(source, R.id.text_lemma_list, "field 'mTextLemma'", TextView.class);
    target.mPlayNum = Utils.findRequiredViewAsType(source, R.id.text_play_num, "field 'mPlayNum'", TextView.class);
    target.mGoodNum = Utils.findRequiredViewAsType(source, R.id.text_good_num, "field 'mGoodNum'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatus'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageButton.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'mImagePlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoListProvider.MyVideoListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated call hits the check above instead of
    // nulling everything twice.
    this.target = null;

    // Nulling the holder's fields drops its references to the item's views once unbinding is done.
    target.mBgImage = null;
    target.mPlayTime = null;
    target.mTitle = null;
    target.mTextLemma = null;
    target.mPlayNum = null;
    target.mGoodNum = null;
    target.mStatus = null;
    target.mBtnMore = null;
    target.mImagePlay = null;
  }
}
