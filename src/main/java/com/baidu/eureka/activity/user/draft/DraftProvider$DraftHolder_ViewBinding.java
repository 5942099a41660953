/*
 * Binds the image, title, time and two buttons of one draft row to DraftHolder's fields, searching
 * the given row view. A missing id or a mismatched type fails with an error naming the field.
 * unbind nulls target first and then the five fields, so calling it again throws
 * IllegalStateException.
 */
package com.baidu.eureka.activity.user.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class DraftProvider$DraftHolder_ViewBinding implements Unbinder {
    private DraftProvider.DraftHolder target;

    @UiThread
    public DraftProvider$DraftHolder_ViewBinding(DraftProvider.DraftHolder target, View source) {
        // target is kept so unbind can later clear the same holder's fields.
        this.target = target;

        target.mPic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'mPic'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftProvider.DraftHolder target = this.target;
        // A null target means the bindings were already cleared, so this call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPic = null;
        target.mTitle = null;
        target.mTime = null;
        target.mBtnEdit = null;
        target.mBtnDelete = null;
    }
}
