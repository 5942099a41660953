/*
 * ButterKnife binder for LoginActivity. It finds the login view and the guide image under the
 * window's decor view and stores them in the activity's fields. Clicks on the guide image are
 * routed to jumpToOldVersion through OldVersionClickListener. unbind clears the fields and
 * detaches that click listener.
 */
package com.baidu.eureka.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View clickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'", LoginView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.animation_guide_old_version, "field 'mGuideOldVersion' and method 'jumpToOldVersion'");
    target.mGuideOldVersion = Utils.castView(view, R.id.animation_guide_old_version, "field 'mGuideOldVersion'", ImageView.class);
    // The clicked view is kept so that unbind can remove its listener; otherwise the view would
    // keep holding the listener and, through it, the activity.
    clickView = view;
    view.setOnClickListener(new OldVersionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginView = null;
    target.mGuideOldVersion = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
