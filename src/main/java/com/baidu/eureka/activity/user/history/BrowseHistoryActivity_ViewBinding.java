package com.baidu.eureka.activity.user.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

/**
 * Looks up mRecyclerView in the given view. The required lookup throws if recycler_view is missing
 * or is not a BKRecyclerView.
 */
public class BrowseHistoryActivity_ViewBinding implements Unbinder {
    private BrowseHistoryActivity target;

    @UiThread
    public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseHistoryActivity target = this.target;
        // unbind may run only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
