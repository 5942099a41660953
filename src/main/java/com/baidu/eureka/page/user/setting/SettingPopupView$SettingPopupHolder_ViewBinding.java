/*
 * Assigns the popup row holder's title field to the setting_popup_item_title TextView in the row
 * view, throwing if that view is missing or is not a TextView; unbind nulls it. The target is
 * dropped on the first unbind, so a repeat call throws IllegalStateException.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class SettingPopupView$SettingPopupHolder_ViewBinding implements Unbinder {
  private SettingPopupView.SettingPopupHolder target;

  @UiThread
  public SettingPopupView$SettingPopupHolder_ViewBinding(
      SettingPopupView.SettingPopupHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.setting_popup_item_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPopupView.SettingPopupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
