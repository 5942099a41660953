/*
 * Binds the About screen's version and link TextViews to the activity's fields and clears them
 * again on unbind. unbind also drops the target, so a second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.user.setting;

import android.support.annotation.an;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @an
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching from the decor view means the activity's layout must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @an
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
    target.mTextLink = Utils.findRequiredViewAsType(source, R.id.text_link, "field 'mTextLink'", TextView.class);
  }

  @Override
  @android.support.annotation.i
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersion = null;
    target.mTextLink = null;
  }
}
