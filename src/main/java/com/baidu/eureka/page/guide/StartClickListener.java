/*
 * Forwards clicks on the guide start button to GuideActivity.onStartClick; the debouncing base
 * drops rapid repeat clicks.
 */
package com.baidu.eureka.page.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartClickListener extends DebouncingOnClickListener {
  final GuideActivity_ViewBinding binding;

  final GuideActivity activity;

  StartClickListener(GuideActivity_ViewBinding binding, GuideActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onStartClick();
  }
}
