/*
 * Assigns the thirteen @BindView fields of DebugConfigActivity from a view tree and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * checks that the view exists and has the given class, so a layout missing any id fails at bind
 * time rather than at first use. No listeners are set here; the activity installs its own in
 * setupDebugUi.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class DebugConfigActivity_ViewBinding implements Unbinder {
  private DebugConfigActivity target;

  @UiThread
  public DebugConfigActivity_ViewBinding(DebugConfigActivity target) {
    // Views can only be found under the decor view once the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugConfigActivity_ViewBinding(DebugConfigActivity target, View view) {
    this.target = target;

    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    target.mCurrentHost = Utils.findRequiredViewAsType(view, R.id.debug_host_current, "field 'mCurrentHost'", TextView.class);
    target.mHostRadio = Utils.findRequiredViewAsType(view, R.id.host_radio_group, "field 'mHostRadio'", RadioGroup.class);
    target.mHostCustom = Utils.findRequiredViewAsType(view, R.id.host_custom, "field 'mHostCustom'", LinearLayout.class);
    target.mHostText = Utils.findRequiredViewAsType(view, R.id.host_custom_text, "field 'mHostText'", TextView.class);
    target.mHostEdit = Utils.findRequiredViewAsType(view, R.id.host_edittext, "field 'mHostEdit'", EditText.class);
    target.mCurrentSearchHost = Utils.findRequiredViewAsType(view, R.id.debug_search_host_current, "field 'mCurrentSearchHost'", TextView.class);
    target.mSearchHostRadio = Utils.findRequiredViewAsType(view, R.id.search_host_radio_group, "field 'mSearchHostRadio'", RadioGroup.class);
    target.mSearchHostCustom = Utils.findRequiredViewAsType(view, R.id.search_host_custom, "field 'mSearchHostCustom'", LinearLayout.class);
    target.mSearchHostText = Utils.findRequiredViewAsType(view, R.id.search_host_custom_text, "field 'mSearchHostText'", TextView.class);
    target.mSearchHostEdit = Utils.findRequiredViewAsType(view, R.id.search_host_edittext, "field 'mSearchHostEdit'", EditText.class);
    target.mCurrentOrp = Utils.findRequiredViewAsType(view, R.id.debug_orp_current, "field 'mCurrentOrp'", TextView.class);
    target.mOrpRadio = Utils.findRequiredViewAsType(view, R.id.orp_radio_group, "field 'mOrpRadio'", RadioGroup.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(view, R.id.debug_config_save, "field 'mSaveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugConfigActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity no longer holds these
    // views.
    target.mCurrentHost = null;
    target.mHostRadio = null;
    target.mHostCustom = null;
    target.mHostText = null;
    target.mHostEdit = null;
    target.mCurrentSearchHost = null;
    target.mSearchHostRadio = null;
    target.mSearchHostCustom = null;
    target.mSearchHostText = null;
    target.mSearchHostEdit = null;
    target.mCurrentOrp = null;
    target.mOrpRadio = null;
    target.mSaveBtn = null;
  }
}
