/*
 * Looks up the six views of a settings row in the row view and assigns them to the holder's
 * fields: title, right-side description, arrow, switch, and the top and bottom spacer views.
 * unbind nulls every one of them.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.SwitchButton;

public class SettingActivity$SettingItemHolder_ViewBinding implements Unbinder {
  private SettingActivity.SettingItemHolder target;

  @UiThread
  public SettingActivity$SettingItemHolder_ViewBinding(SettingActivity.SettingItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has the
    // wrong type. The row layout must therefore contain all six ids with matching view classes.
    target.title = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.setting_item_right_text, "field 'desc'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.setting_item_arrow_right, "field 'arrow'", ImageView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.setting_item_switch_btn, "field 'switchButton'", SwitchButton.class);
    target.topMargin = Utils.findRequiredView(source, R.id.setting_item_top, "field 'topMargin'");
    target.bottomMargin = Utils.findRequiredView(source, R.id.setting_item_bottom, "field 'bottomMargin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity.SettingItemHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.arrow = null;
    target.switchButton = null;
    target.topMargin = null;
    target.bottomMargin = null;
  }
}
