/*
 * Binds the date header holder's mTextTime by id; unbind clears it once and throws on a second
 * call.
 */
package com.baidu.eureka.activity.featured;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class FeaturedItemTimeProvider$FeaturedListHolder_ViewBinding implements Unbinder {
  private FeaturedItemTimeProvider.FeaturedListHolder target;

  @UiThread
  public FeaturedItemTimeProvider$FeaturedListHolder_ViewBinding(FeaturedItemTimeProvider.FeaturedListHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no text_time view.
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedItemTimeProvider.FeaturedListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
  }
}
