/*
 * Binds the fragment's image view from the given root view and clears it on unbind.
 */
package com.baidu.eureka.page.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class GuideViewFragment_ViewBinding implements Unbinder {
  private GuideViewFragment target;

  @UiThread
  public GuideViewFragment_ViewBinding(GuideViewFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks guide_page_imageview.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.guide_page_imageview, "field 'mImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GuideViewFragment target = this.target;
    // Unbinding twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
