/*
 * Binds the logout holder's logoutBtn field to the user_setting_logout_btn TextView inside the
 * given row view, and unbind clears that field again. unbind works only once: the target reference
 * is nulled on the first call, so a second call throws IllegalStateException.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class SettingActivity$LogoutHolder_ViewBinding implements Unbinder {
  private SettingActivity.LogoutHolder target;

  @UiThread
  public SettingActivity$LogoutHolder_ViewBinding(SettingActivity.LogoutHolder target,
      View source) {
    this.target = target;

    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.user_setting_logout_btn, "field 'logoutBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity.LogoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutBtn = null;
  }
}
