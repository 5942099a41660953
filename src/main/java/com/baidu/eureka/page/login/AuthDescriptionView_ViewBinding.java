/*
 * ButterKnife binder for AuthDescriptionView. The constructor looks up the four child views by id
 * and stores them in the view's public fields, and unbind clears them again. The one-argument
 * constructor uses the view itself as the search root.
 */
package com.baidu.eureka.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class AuthDescriptionView_ViewBinding implements Unbinder {
  private AuthDescriptionView target;

  @UiThread
  public AuthDescriptionView_ViewBinding(AuthDescriptionView target) {
    this(target, target);
  }

  @UiThread
  public AuthDescriptionView_ViewBinding(AuthDescriptionView target, View source) {
    this.target = target;

    target.mWelcomeUserTv = Utils.findRequiredViewAsType(source, R.id.welcome_user, "field 'mWelcomeUserTv'", TextView.class);
    target.mExplainView = Utils.findRequiredViewAsType(source, R.id.app_explain_txt, "field 'mExplainView'", TextView.class);
    target.mChangeAccountView = Utils.findRequiredViewAsType(source, R.id.change_account_txt, "field 'mChangeAccountView'", TextView.class);
    target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'mApplyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthDescriptionView target = this.target;
    // A second unbind throws because target was nulled by the first call. Nulling it before
    // clearing the fields also drops this binder's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeUserTv = null;
    target.mExplainView = null;
    target.mChangeAccountView = null;
    target.mApplyBtn = null;
  }
}
