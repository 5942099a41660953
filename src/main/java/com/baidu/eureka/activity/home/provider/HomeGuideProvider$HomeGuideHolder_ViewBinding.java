/*
 * Fills the four GuideItemView fields of HomeGuideHolder from their ids in the holder's layout,
 * and clears them on unbind. Each lookup throws when its id is missing or the view is not a
 * GuideItemView.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.GuideItemView;

public class HomeGuideProvider$HomeGuideHolder_ViewBinding implements Unbinder {
  private HomeGuideProvider.HomeGuideHolder target;

  @UiThread
  public HomeGuideProvider$HomeGuideHolder_ViewBinding(HomeGuideProvider.HomeGuideHolder target,
      View source) {
    this.target = target;

    // The fields are filled in the same order bindGuide uses for channels: science, geography,
    // life, amusement.
    target.scienceView = Utils.findRequiredViewAsType(source, R.id.guide_science_view, "field 'scienceView'", GuideItemView.class);
    target.geographyView = Utils.findRequiredViewAsType(source, R.id.guide_geography_view, "field 'geographyView'", GuideItemView.class);
    target.lifeView = Utils.findRequiredViewAsType(source, R.id.guide_life_view, "field 'lifeView'", GuideItemView.class);
    target.amusementView = Utils.findRequiredViewAsType(source, R.id.guide_amusement_view, "field 'amusementView'", GuideItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideProvider.HomeGuideHolder target = this.target;
    // Only one unbind is allowed: the first call drops the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scienceView = null;
    target.geographyView = null;
    target.lifeView = null;
    target.amusementView = null;
  }
}
