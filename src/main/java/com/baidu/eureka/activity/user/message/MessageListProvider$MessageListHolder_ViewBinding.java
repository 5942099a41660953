package com.baidu.eureka.activity.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

/**
 * Fills the point, title and time views from the row view. Each lookup throws if its id is missing
 * or has the wrong type.
 */
public class MessageListProvider$MessageListHolder_ViewBinding implements Unbinder {
    private MessageListProvider.MessageListHolder target;

    @UiThread
    public MessageListProvider$MessageListHolder_ViewBinding(MessageListProvider.MessageListHolder target, View
            source) {
        this.target = target;

        target.mImagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'mImagePoint'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListProvider.MessageListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.mImagePoint = null;
        target.mTextTitle = null;
        target.mTextTime = null;
    }
}
