/*
 * Binds a LocalVideoHolder's thumbnail image and duration text by id in the ButterKnife manner.
 * The lookup fails if a view is missing or of another type, and unbind nulls both fields.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class LocalVideoProvider$LocalVideoHolder_ViewBinding implements Unbinder {
  private LocalVideoProvider.LocalVideoHolder target;

  @UiThread
  public LocalVideoProvider$LocalVideoHolder_ViewBinding(LocalVideoProvider.LocalVideoHolder target,
      View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mBackground'", ImageView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoProvider.LocalVideoHolder target = this.target;
    // Once target is cleared, any further unbind throws IllegalStateException instead of touching
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mDuration = null;
  }
}
