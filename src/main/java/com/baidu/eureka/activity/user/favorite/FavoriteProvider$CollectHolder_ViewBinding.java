/*
 * Binds the image, title and time views of one favorite row to CollectHolder's fields, searching
 * the given row view. A missing id or a mismatched type fails with an error naming the field.
 * unbind nulls target before clearing the fields, so a repeat call throws IllegalStateException.
 */
package com.baidu.eureka.activity.user.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class FavoriteProvider$CollectHolder_ViewBinding implements Unbinder {
    private FavoriteProvider.CollectHolder target;

    @UiThread
    public FavoriteProvider$CollectHolder_ViewBinding(FavoriteProvider.CollectHolder target, View source) {
        // target is kept so unbind can clear this holder's fields later.
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteProvider.CollectHolder target = this.target;
        // Rejects a second unbind, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textTitle = null;
        target.textTime = null;
    }
}
