/*
 * Finds the holder's title TextView and divider view by id in the item view and clears both on
 * unbind. Through ButterKnife's required-view lookup, binding fails if either view is missing from
 * the layout.
 */
package com.baidu.eureka.page.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class AuthSettingPopupView$SettingPopupHolder_ViewBinding implements Unbinder {

    private AuthSettingPopupView.SettingPopupHolder target;

    @UiThread
    public AuthSettingPopupView$SettingPopupHolder_ViewBinding(AuthSettingPopupView.SettingPopupHolder target,
                                                               View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.setting_popup_item_title,
                "field 'title'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field " +
                "'divider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AuthSettingPopupView.SettingPopupHolder target =
                this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.divider = null;
    }
}
