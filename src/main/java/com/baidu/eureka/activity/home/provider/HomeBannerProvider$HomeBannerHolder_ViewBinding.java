/*
 * Fills HomeBannerHolder.bannerView from the banner_item_view id in the holder's layout, and
 * clears it again on unbind.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.BannerItemView;

public class HomeBannerProvider$HomeBannerHolder_ViewBinding implements Unbinder {
  private HomeBannerProvider.HomeBannerHolder target;

  @UiThread
  public HomeBannerProvider$HomeBannerHolder_ViewBinding(HomeBannerProvider.HomeBannerHolder target,
      View source) {
    this.target = target;

    // A missing banner_item_view, or one that is not a BannerItemView, makes this lookup throw.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_item_view, "field 'bannerView'", BannerItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerProvider.HomeBannerHolder target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
