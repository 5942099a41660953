/*
 * Fills the clear-history TextView of a SearchFooterHolder from the holder's item view and clears
 * it again on unbind. The constructor runs once per holder, and a second unbind throws because
 * target is already null.
 */
package com.baidu.eureka.activity.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class HomeSearchFooterProvider$SearchFooterHolder_ViewBinding implements Unbinder {
    private HomeSearchFooterProvider.SearchFooterHolder target;

    @UiThread
    public HomeSearchFooterProvider$SearchFooterHolder_ViewBinding(HomeSearchFooterProvider.SearchFooterHolder target, View source) {
        this.target = target;

        // Throws if btn_clear_history is missing or is not a TextView; the quoted text names the
        // field in that message.
        target.mClearHistory = Utils.findRequiredViewAsType(source, R.id.btn_clear_history, "field 'mClearHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchFooterProvider.SearchFooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClearHistory = null;
    }
}
