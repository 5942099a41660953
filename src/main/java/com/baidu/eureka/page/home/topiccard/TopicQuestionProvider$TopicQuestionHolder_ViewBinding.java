/*
 * Binds the three views of a question row holder, content, hint and camera status, to their layout
 * ids, requiring each to exist with the given type, and unbind nulls the same fields once.
 */
package com.baidu.eureka.page.home.topiccard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class TopicQuestionProvider$TopicQuestionHolder_ViewBinding implements Unbinder {
    private TopicQuestionProvider.TopicQuestionHolder target;

    @UiThread
    public TopicQuestionProvider$TopicQuestionHolder_ViewBinding(TopicQuestionProvider.TopicQuestionHolder target, View source) {
        this.target = target;

        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        target.mCameraStatus = Utils.findRequiredViewAsType(source, R.id.camera_status, "field 'mCameraStatus'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicQuestionProvider.TopicQuestionHolder target = this.target;
        // Clearing target before nulling the views makes any second unbind fail here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTv = null;
        target.mHintTv = null;
        target.mCameraStatus = null;
    }
}
