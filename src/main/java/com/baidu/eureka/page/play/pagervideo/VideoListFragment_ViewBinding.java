/*
 * Connects the list_view view to mRecyclerView when constructed. unbind clears both the field and
 * the stored fragment, so a second call throws IllegalStateException.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment fragment;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment fragment, View source) {
    this.fragment = fragment;

    // ButterKnife's required lookup fails immediately if the layout lacks list_view or it is not a
    // VSRecyclerView.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", VSRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
