/*
 * Assigns the activity's view stub and view pager fields by id, searching the window's decor view
 * when no source view is given. findRequiredViewAsType is passed each field's name for use in its
 * error message. unbind clears both fields and throws if it is called a second time.
 */
package com.baidu.eureka.activity.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class TwoSectionActivity_ViewBinding implements Unbinder {
  private TwoSectionActivity target;

  @UiThread
  public TwoSectionActivity_ViewBinding(TwoSectionActivity target) {
    // Falls back to the decor view so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoSectionActivity_ViewBinding(TwoSectionActivity target, View source) {
    this.target = target;

    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoSectionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStub = null;
    target.mViewPager = null;
  }
}
