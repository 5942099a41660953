/*
 * Forwards a tap on the About page's update control to AboutActivity.onUpdateClick, using
 * DebouncingOnClickListener so rapid repeated taps collapse into a single call.
 */
package com.baidu.eureka.page.user.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUpdateClickListener extends DebouncingOnClickListener {
  final AboutActivity_ViewBinding binding;

  final AboutActivity activity;

  AboutUpdateClickListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onUpdateClick();
  }
}
