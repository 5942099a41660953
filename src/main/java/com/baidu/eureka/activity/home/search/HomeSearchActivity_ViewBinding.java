/*
 * Looks up the search screen's views by id, stores them in the fields of a HomeSearchActivity and
 * attaches click listeners to the delete and cancel views. unbind later reverses all of it.
 * Binding happens once, in a constructor. unbind may then run only once, because it clears the
 * target and a second call throws. The two clickable views are kept in fields of their own so
 * their listeners can be removed without going through the activity.
 */
package com.baidu.eureka.activity.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.ContainsEmojiEditText;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private HomeSearchActivity target;

    private View viewDelete;

    private View viewCancel;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditText'");
        target.mEditText = Utils.castView(view, R.id.edit_search, "field 'mEditText'", ContainsEmojiEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnClear' and method 'onClearClick'");
        target.mBtnClear = Utils.castView(view, R.id.btn_delete, "field 'mBtnClear'", ImageButton.class);
        // Kept so unbind can remove this listener after the activity's own field has been nulled.
        viewDelete = view;
        view.setOnClickListener(new ClearButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.text_cancel, "field 'mBtnCancel' and method 'onCancelClick'");
        target.mBtnCancel = Utils.castView(view, R.id.text_cancel, "field 'mBtnCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new CancelButtonClickListener(this, target));
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mBtnSearch'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mBtnClear = null;
        target.mBtnCancel = null;
        target.mBtnSearch = null;
        target.mRecyclerView = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
