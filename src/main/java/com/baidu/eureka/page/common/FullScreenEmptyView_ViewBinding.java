/*
 * ButterKnife binding that fills FullScreenEmptyView.mBtnBack from the view tree and sets it back
 * to null on unbind. ButterKnife.bind(this) in the view creates it.
 */
package com.baidu.eureka.page.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.baidu.eureka.R;

public class FullScreenEmptyView_ViewBinding implements Unbinder {
    private FullScreenEmptyView target;

    @UiThread
    public FullScreenEmptyView_ViewBinding(FullScreenEmptyView target) {
        // The view is its own source, so btn_back is searched for among its inflated children.
        this(target, target);
    }

    @UiThread
    public FullScreenEmptyView_ViewBinding(FullScreenEmptyView target, View source) {
        this.target = target;
        target.mBtnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenEmptyView target = this.target;
        // target is cleared on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBtnBack = null;
    }
}
