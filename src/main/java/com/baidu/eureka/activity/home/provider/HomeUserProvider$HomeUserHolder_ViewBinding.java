/*
 * Connects a HomeUserHolder to its views. The constructor finds the horizontal user list and the
 * title text by id in the item view and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.HorizontalView;

public class HomeUserProvider$HomeUserHolder_ViewBinding implements Unbinder {
  private HomeUserProvider.HomeUserHolder target;

  @an
  public HomeUserProvider$HomeUserHolder_ViewBinding(HomeUserProvider.HomeUserHolder target,
      View source) {
    this.target = target;

    target.horizontalView = Utils.findRequiredViewAsType(source, R.id.horizontal_view_user, "field 'horizontalView'", HorizontalView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    HomeUserProvider.HomeUserHolder target = this.target;
    // target is cleared on the first call, so a second call to unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalView = null;
    target.mTitleTv = null;
  }
}
