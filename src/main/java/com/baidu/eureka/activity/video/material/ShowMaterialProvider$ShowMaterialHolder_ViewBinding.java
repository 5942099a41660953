/*
 * Binds a chosen-image row's holder: the constructor finds the preview image and the close icon by
 * id and stores them in the holder, and unbind nulls both fields. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class ShowMaterialProvider$ShowMaterialHolder_ViewBinding implements Unbinder {
  private ShowMaterialProvider.ShowMaterialHolder target;

  @UiThread
  public ShowMaterialProvider$ShowMaterialHolder_ViewBinding(
      ShowMaterialProvider.ShowMaterialHolder target, View source) {
    this.target = target;

    target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'mImageShow'", ImageView.class);
    // The close icon is typed as ImageView here, matching the holder field, so the layout view
    // must be an ImageView or a subclass of it.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMaterialProvider.ShowMaterialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageShow = null;
    target.mBtnClose = null;
  }
}
