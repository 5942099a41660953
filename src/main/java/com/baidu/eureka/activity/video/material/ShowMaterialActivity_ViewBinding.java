/*
 * Binds the material picker activity's views. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor looks up the tabs, pager, OK button, tip text,
 * chosen-image list and bottom layout by id and stores them in the activity. Only the OK button
 * gets a debounced click listener, which calls go2make. unbind nulls every field and removes that
 * listener; it clears target first, so a second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class ShowMaterialActivity_ViewBinding implements Unbinder {
  private ShowMaterialActivity target;

  /**
   * Held only so unbind can detach the OK button's listener.
   */
  private View viewSelectOk;

  @UiThread
  public ShowMaterialActivity_ViewBinding(ShowMaterialActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMaterialActivity_ViewBinding(final ShowMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.video_select_tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.video_select_vp, "field 'mViewPager'", ViewPager.class);
    // One lookup feeds both the field and the click handler; the description names both for the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.video_select_ok, "field 'mButtonOK' and method 'go2make'");
    target.mButtonOK = Utils.castView(view, R.id.video_select_ok, "field 'mButtonOK'", Button.class);
    viewSelectOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2make();
      }
    });
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.video_select_text, "field 'mTipText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_select_rv, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mImageShowLayout = Utils.findRequiredViewAsType(source, R.id.video_select_bottom, "field 'mImageShowLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mButtonOK = null;
    target.mTipText = null;
    target.mRecyclerView = null;
    target.mImageShowLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    viewSelectOk.setOnClickListener(null);
    viewSelectOk = null;
  }
}
