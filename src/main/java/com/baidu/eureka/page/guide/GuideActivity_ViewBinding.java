/*
 * Binds GuideActivity's pager and start button from a root view and routes clicks on the button to
 * onStartClick through StartClickListener; unbind later clears those references and the listener.
 */
package com.baidu.eureka.page.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startButton;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // These required lookups throw if a view id is absent, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.guide_start_btn, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = Utils.castView(view, R.id.guide_start_btn, "field 'mStartBtn'", TextView.class);
    startButton = view;
    view.setOnClickListener(new StartClickListener(this, target)
    );
  }

  @CallSuper
  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared on the first call, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStartBtn = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
