/*
 * Binds UserFavFragment's recycler view field to the view with id recycler_view when constructed,
 * and sets it back to null on unbind.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class UserFavFragment_ViewBinding implements Unbinder {
    private UserFavFragment target;

    @UiThread
    public UserFavFragment_ViewBinding(UserFavFragment target, View source) {
        this.target = target;

        // Throws if the layout has no recycler_view or it is not a VSRecyclerView; the string
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFavFragment target = this.target;
        // target is cleared by the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
