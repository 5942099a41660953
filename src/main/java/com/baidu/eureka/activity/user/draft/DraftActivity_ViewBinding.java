/*
 * Binds DraftActivity's back button, title text, count text and recycler view by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails with an error naming the quoted field if the id is absent or the view has another type.
 * unbind works once only, because it nulls target.
 */
package com.baidu.eureka.activity.user.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class DraftActivity_ViewBinding implements Unbinder {
    private DraftActivity target;

    @UiThread
    public DraftActivity_ViewBinding(DraftActivity target) {
        // Delegates with the decor view as the search root, so the whole window is searched for
        // the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftActivity_ViewBinding(DraftActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBack'", ImageButton.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.text_list_num, "field 'mTitleNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitleTv = null;
        target.mTitleNum = null;
        // Clearing the fields drops the activity's references to the views.
        target.mRecyclerView = null;
    }
}
