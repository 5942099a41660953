/*
 * Connects a SectionProvider.SectionListHolder to its row layout: the constructor looks up the
 * title, play count, name, cover and avatar views in the source view and stores them in the
 * holder's fields, and unbind clears those fields again. The binding keeps the holder as its
 * target until unbind, which may run only once.
 */
package com.baidu.eureka.activity.section.provider;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class SectionProvider$SectionListHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private SectionProvider.SectionListHolder target;

    @UiThread
    public SectionProvider$SectionListHolder_ViewBinding(SectionProvider.SectionListHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // is not of the given type.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_watch_num, "field 'mTextNum'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mImageVideo = Utils.findRequiredViewAsType(source, R.id.image_video_cover, "field 'mImageVideo'", ImageView.class);
        target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionProvider.SectionListHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so any later unbind call hits the check above
        // and throws.
        this.target = null;

        target.mTextTitle = null;
        target.mTextNum = null;
        target.mTextName = null;
        target.mImageVideo = null;
        target.mImageAvatar = null;
    }
}
