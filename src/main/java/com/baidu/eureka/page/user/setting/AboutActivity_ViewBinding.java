/*
 * Binds AboutActivity's two version labels and its update button from a view tree, and undoes this
 * in unbind. The one-argument constructor searches the activity's decor view. Each required lookup
 * throws if its view is missing.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can remove the listener installed here.
   */
  private View updateButton;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    this.target = target;

    target.mAppVersion = Utils.findRequiredViewAsType(view, R.id.about_appversion, "field 'mAppVersion'", TextView.class);
    target.mTitleVersion = Utils.findRequiredViewAsType(view, R.id.about_title_version, "field 'mTitleVersion'", TextView.class);
    updateButton = Utils.findRequiredView(view, R.id.about_update_app, "method 'onUpdateClick'");
    updateButton.setOnClickListener(new AboutUpdateClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mTitleVersion = null;

    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}
