/*
 * Butter Knife binding for DailyCardHolder. The constructor finds five views by id under source
 * and assigns them to the holder's public fields. findRequiredView and findRequiredViewAsType fail
 * with a message naming the field when a view is missing or of the wrong type.
 */
package com.baidu.eureka.page.home.dailycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class DailyCardProvider$DailyCardHolder_ViewBinding implements Unbinder {
  private DailyCardProvider.DailyCardHolder target;

  @UiThread
  public DailyCardProvider$DailyCardHolder_ViewBinding(DailyCardProvider.DailyCardHolder target,
      View source) {
    this.target = target;

    target.mCardBg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'mCardBg'", ImageView.class);
    // The badge is bound as a plain View because only its visibility and background are used.
    target.mNewIcon = Utils.findRequiredView(source, R.id.new_icon, "field 'mNewIcon'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mCameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'mCameraBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCardProvider.DailyCardHolder target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBg = null;
    target.mNewIcon = null;
    target.mTitleTv = null;
    target.mHintTv = null;
    target.mCameraBtn = null;
  }
}
