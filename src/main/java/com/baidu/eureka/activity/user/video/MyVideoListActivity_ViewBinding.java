/*
 * Binds the six title-bar, list and cover views of MyVideoListActivity and clears them again. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView;
 * each lookup throws, naming the field, if an id is missing or holds the wrong view type. unbind
 * nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.user.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class MyVideoListActivity_ViewBinding implements Unbinder {
  private MyVideoListActivity target;

  @UiThread
  public MyVideoListActivity_ViewBinding(MyVideoListActivity target) {
    // The decor view contains the whole window, so ids from the content layout are found through
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoListActivity_ViewBinding(MyVideoListActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBack'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleText'", TextView.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.text_list_num, "field 'mTitleNum'", TextView.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'mFilter'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.image_video_cover, "field 'mCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitleText = null;
    target.mTitleNum = null;
    target.mFilter = null;
    target.mRecyclerView = null;
    target.mCover = null;
  }
}
