/*
 * Copies the hot icon, title, hint and camera button views of a long visiting-card item layout
 * into a VisitingCardLongProvider.VisitingCardHolder's public fields, and nulls those fields again
 * in unbind; the holder's constructor runs this through ButterKnife.bind.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class VisitingCardLongProvider$VisitingCardHolder_ViewBinding implements Unbinder {
  private VisitingCardLongProvider.VisitingCardHolder target;

  @UiThread
  public VisitingCardLongProvider$VisitingCardHolder_ViewBinding(
      VisitingCardLongProvider.VisitingCardHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the typed lookups also throw if
    // the view is not a TextView.
    target.mHotIcon = Utils.findRequiredView(source, R.id.hot_icon, "field 'mHotIcon'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mCameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'mCameraBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingCardLongProvider.VisitingCardHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotIcon = null;
    target.mTitleTv = null;
    target.mHintTv = null;
    target.mCameraBtn = null;
  }
}
