/*
 * Binds UserGuideFragment's two prompt views and wires click listeners to its certification and
 * invite buttons. unbind clears the fields and detaches both listeners, and can run only once.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class UserGuideFragment_ViewBinding implements Unbinder {
    private UserGuideFragment target;

    /**
     * Both buttons are kept so unbind can remove their listeners.
     */
    private View identifyButton;

    private View inviteButton;

    @UiThread
    public UserGuideFragment_ViewBinding(final UserGuideFragment target, View source) {
        this.target = target;

        target.mIdentifyView = Utils.findRequiredView(source, R.id.user_guide_none_identify, "field 'mIdentifyView'");
        target.mInviteView = Utils.findRequiredView(source, R.id.user_guide_none_invite, "field 'mInviteView'");
        View view;
        // The buttons have no field in the fragment; each lookup throws if its id is missing.
        view = Utils.findRequiredView(source, R.id.user_guide_identify_btn, "method 'onIdentiy'");
        identifyButton = view;
        view.setOnClickListener(new IdentityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.user_guide_invite_btn, "method 'onInvite'");
        inviteButton = view;
        view.setOnClickListener(new InviteClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGuideFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdentifyView = null;
        target.mInviteView = null;

        // Removing the listeners stops the buttons from holding the binding and the fragment.
        identifyButton.setOnClickListener(null);
        identifyButton = null;
        inviteButton.setOnClickListener(null);
        inviteButton = null;
    }
}
