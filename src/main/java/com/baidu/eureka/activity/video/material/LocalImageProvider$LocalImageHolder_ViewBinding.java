/*
 * Binds a LocalImageHolder's image view and content layout by id in the ButterKnife manner; the
 * constructor fails if either view is missing or of the wrong type, and unbind clears both fields.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class LocalImageProvider$LocalImageHolder_ViewBinding implements Unbinder {
  private LocalImageProvider.LocalImageHolder target;

  @UiThread
  public LocalImageProvider$LocalImageHolder_ViewBinding(LocalImageProvider.LocalImageHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImageProvider.LocalImageHolder target = this.target;
    // The target is dropped before its fields are cleared, so unbind works once and any further
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mContent = null;
  }
}
