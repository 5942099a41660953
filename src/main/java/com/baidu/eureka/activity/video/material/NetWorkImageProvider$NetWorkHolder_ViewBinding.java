/*
 * Binds a network image row's holder: the constructor finds the content layout and the image view
 * by id and stores them in the holder, and unbind nulls both fields. unbind clears target first,
 * so a second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class NetWorkImageProvider$NetWorkHolder_ViewBinding implements Unbinder {
  private NetWorkImageProvider.NetWorkHolder target;

  @UiThread
  public NetWorkImageProvider$NetWorkHolder_ViewBinding(NetWorkImageProvider.NetWorkHolder target,
      View source) {
    this.target = target;

    // Both lookups throw at bind time if the row layout lacks the id or the view has another type.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkImageProvider.NetWorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mImage = null;
  }
}
