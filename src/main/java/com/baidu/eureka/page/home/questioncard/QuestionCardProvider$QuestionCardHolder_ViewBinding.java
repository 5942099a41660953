/*
 * Binds the view fields of a question card holder and later releases them. The constructor looks
 * up each view by id in the inflated item view and stores it on the holder. unbind clears those
 * fields and the stored target, and it may succeed only once per binding.
 */
package com.baidu.eureka.page.home.questioncard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class QuestionCardProvider$QuestionCardHolder_ViewBinding implements Unbinder {
    private QuestionCardProvider.QuestionCardHolder target;

    @UiThread
    public QuestionCardProvider$QuestionCardHolder_ViewBinding(QuestionCardProvider.QuestionCardHolder target,
                                                               View source) {
        this.target = target;

        // Butterknife's findRequired helpers throw an exception that names the field if the id is
        // missing from the layout, so the card layout must contain all eight ids.
        target.mCardBg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'mCardBg'", ImageView.class);
        // card_layer is kept as a plain View with no cast, because the code only toggles its
        // visibility.
        target.mCardLayer = Utils.findRequiredView(source, R.id.card_layer, "field 'mCardLayer'");
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mSourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'mSourceTv'", TextView.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mCollectBtn'", ImageButton.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        target.mCameraStatus = Utils.findRequiredViewAsType(source, R.id.camera_status, "field 'mCameraStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionCardProvider.QuestionCardHolder target = this.target;
        // A second unbind fails this check, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views while the holder object
        // itself stays alive.
        target.mCardBg = null;
        target.mCardLayer = null;
        target.mIcon = null;
        target.mSourceTv = null;
        target.mCollectBtn = null;
        target.mContentTv = null;
        target.mHintTv = null;
        target.mCameraStatus = null;
    }
}
