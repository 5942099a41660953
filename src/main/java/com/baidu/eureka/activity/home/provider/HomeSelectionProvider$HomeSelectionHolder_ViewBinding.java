/*
 * Fills HomeSelectionHolder.selectionView from the selection_view id of the holder's layout and
 * clears it on unbind. The lookup throws if the id is missing or the view is not a SelectionView.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.SelectionView;

public class HomeSelectionProvider$HomeSelectionHolder_ViewBinding implements Unbinder {
  private HomeSelectionProvider.HomeSelectionHolder target;

  @UiThread
  public HomeSelectionProvider$HomeSelectionHolder_ViewBinding(
      HomeSelectionProvider.HomeSelectionHolder target, View source) {
    this.target = target;

    target.selectionView = Utils.findRequiredViewAsType(source, R.id.selection_view, "field 'selectionView'", SelectionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectionProvider.HomeSelectionHolder target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectionView = null;
  }
}
