/*
 * Fills TagActivity's three view fields by id from a root view and clears them again on unbind.
 * Each lookup fails if its required view is missing or of the wrong type.
 */
package com.baidu.eureka.page.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.flowlayout.TagFlowLayout;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.mSelectedDescTv = Utils.findRequiredViewAsType(source, R.id.selected_desc, "field 'mSelectedDescTv'", TextView.class);
    target.mSelectedFlowLayout = Utils.findRequiredViewAsType(source, R.id.selected_flow_layout, "field 'mSelectedFlowLayout'", TagFlowLayout.class);
    target.mUnSelectFlowLayout = Utils.findRequiredViewAsType(source, R.id.unselect_flow_layout, "field 'mUnSelectFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // target is nulled after the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedDescTv = null;
    target.mSelectedFlowLayout = null;
    target.mUnSelectFlowLayout = null;
  }
}
