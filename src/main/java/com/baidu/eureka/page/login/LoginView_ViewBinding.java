/*
 * ButterKnife binder for LoginView. The constructor finds the explanation text and the sign-up and
 * sign-in buttons by id, failing if any is missing or of the wrong type, and stores them in the
 * view's public fields; unbind nulls them.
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

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    this(target, target);
  }

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    this.target = target;

    target.mAppExplainView = Utils.findRequiredViewAsType(source, R.id.app_explain_txt, "field 'mAppExplainView'", TextView.class);
    target.mSignUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'mSignUpBtn'", Button.class);
    target.mSignInBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'mSignInBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // Calling unbind twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppExplainView = null;
    target.mSignUpBtn = null;
    target.mSignInBtn = null;
  }
}
