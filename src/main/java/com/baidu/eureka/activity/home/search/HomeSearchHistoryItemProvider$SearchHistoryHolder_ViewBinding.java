/*
 * Fills the name TextView of a SearchHistoryHolder from the holder's item view and clears it on
 * unbind. A second unbind throws because target is already null.
 */
package com.baidu.eureka.activity.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class HomeSearchHistoryItemProvider$SearchHistoryHolder_ViewBinding implements Unbinder {
    private HomeSearchHistoryItemProvider.SearchHistoryHolder target;

    @UiThread
    public HomeSearchHistoryItemProvider$SearchHistoryHolder_ViewBinding(HomeSearchHistoryItemProvider.SearchHistoryHolder target, View source) {
        this.target = target;

        // Throws if tv_name is missing or is not a TextView; the quoted text names the field in
        // that message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchHistoryItemProvider.SearchHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
    }
}
