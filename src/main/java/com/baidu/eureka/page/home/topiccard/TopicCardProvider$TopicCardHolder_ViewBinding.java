/*
 * Binds the five views of a topic card holder, the hint, collect button, content, focus text and
 * nested list, to their layout ids, failing if a view is missing or of another type, and unbind
 * nulls the same fields, which may happen only once per binding.
 */
package com.baidu.eureka.page.home.topiccard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class TopicCardProvider$TopicCardHolder_ViewBinding implements Unbinder {
    private TopicCardProvider.TopicCardHolder target;

    @UiThread
    public TopicCardProvider$TopicCardHolder_ViewBinding(TopicCardProvider.TopicCardHolder target, View source) {
        this.target = target;

        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mCollectBtn'", ImageButton.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
    }

    /**
     * The target is read into a local and the field cleared before the views are nulled, so a
     * second call fails at the null check instead of touching the holder again.
     */
    @CallSuper
    @Override
    public void unbind() {
        TopicCardProvider.TopicCardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHintTv = null;
        target.mCollectBtn = null;
        target.mContentTv = null;
        target.mFocusTv = null;
        target.mRecyclerView = null;
    }
}
