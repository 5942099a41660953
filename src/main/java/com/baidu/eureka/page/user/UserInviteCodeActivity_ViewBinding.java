/*
 * ButterKnife binding for the four invite code fields. The activity constructor searches from the
 * window's decor view. Each lookup fails with the field name if the id is missing or the type
 * differs, and unbind sets the fields to null. A second unbind throws, because the first clears
 * the target reference.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class UserInviteCodeActivity_ViewBinding implements Unbinder {
  private UserInviteCodeActivity target;

  @UiThread
  public UserInviteCodeActivity_ViewBinding(UserInviteCodeActivity target) {
    // The decor view is the root of the activity window, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInviteCodeActivity_ViewBinding(UserInviteCodeActivity target, View source) {
    this.target = target;

    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.user_invite_code_input_1, "field 'mEditText1'", EditText.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.user_invite_code_input_2, "field 'mEditText2'", EditText.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.user_invite_code_input_3, "field 'mEditText3'", EditText.class);
    target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.user_invite_code_input_4, "field 'mEditText4'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
  }
}
