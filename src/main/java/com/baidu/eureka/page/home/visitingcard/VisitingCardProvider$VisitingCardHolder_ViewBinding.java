/*
 * Copies the hot icon, title, hint and camera button views of the compact visiting-card item
 * layout into a VisitingCardProvider.VisitingCardHolder, and nulls them again in unbind; the
 * holder's constructor triggers it through ButterKnife.bind.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class VisitingCardProvider$VisitingCardHolder_ViewBinding implements Unbinder {
  private VisitingCardProvider.VisitingCardHolder target;

  @UiThread
  public VisitingCardProvider$VisitingCardHolder_ViewBinding(
      VisitingCardProvider.VisitingCardHolder target, View source) {
    this.target = target;

    target.mHotIcon = Utils.findRequiredView(source, R.id.hot_icon, "field 'mHotIcon'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    // Unlike the long item, the camera button here must be an ImageView; a layout whose camera_btn
    // has another type fails at this lookup.
    target.mCameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'mCameraBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingCardProvider.VisitingCardHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotIcon = null;
    target.mTitleTv = null;
    target.mHintTv = null;
    target.mCameraBtn = null;
  }
}
