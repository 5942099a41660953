/*
 * Fills HomeHotHolder's parentLayout and titleTv from the parent_layout and content_tv ids of the
 * holder's layout, and clears both on unbind. Each lookup throws when its id is missing or the
 * view has another type.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class HomeHotProvider$HomeHotHolder_ViewBinding implements Unbinder {
  private HomeHotProvider.HomeHotHolder target;

  @UiThread
  public HomeHotProvider$HomeHotHolder_ViewBinding(HomeHotProvider.HomeHotHolder target,
      View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotProvider.HomeHotHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.titleTv = null;
  }
}
