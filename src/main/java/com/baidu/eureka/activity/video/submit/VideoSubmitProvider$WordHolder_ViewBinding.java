/*
 * Wires the three views of a word row holder from its inflated item view, and releases them again.
 * The constructor looks each view up by id and casts it into the holder's fields. unbind clears
 * those fields once and refuses a second call.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class VideoSubmitProvider$WordHolder_ViewBinding implements Unbinder {
    private VideoSubmitProvider.WordHolder target;

    @UiThread
    public VideoSubmitProvider$WordHolder_ViewBinding(VideoSubmitProvider.WordHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming "field 'mName'" if the id is
        // absent or the view has another type, so a layout mismatch shows up at bind time.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mName'", TextView.class);
        target.mSubName = Utils.findRequiredViewAsType(source, R.id.sub_name_tv, "field 'mSubName'", TextView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSubmitProvider.WordHolder target = this.target;
        // The target is nulled on the first unbind, so a second unbind lands here and throws
        // instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mSubName = null;
        target.mDelete = null;
    }
}
