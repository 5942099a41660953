package com.baidu.eureka.activity.user.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

/**
 * Fills the holder's two text views from the row view. Each lookup throws if its id is missing or
 * is not a TextView.
 */
public class BrowseHistoryProvider$BrowseHistoryHolder_ViewBinding implements Unbinder {
    private BrowseHistoryProvider.BrowseHistoryHolder target;

    @UiThread
    public BrowseHistoryProvider$BrowseHistoryHolder_ViewBinding(BrowseHistoryProvider.BrowseHistoryHolder target,
                                                                 View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.testTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'testTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseHistoryProvider.BrowseHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;

        target.textTitle = null;
        target.testTime = null;
    }
}
