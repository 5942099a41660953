/*
 * Handles the two buttons of NormalHomeFragment's upgrade reminder dialog. The left button only
 * cancels the fragment's shared dialog field. The right button starts AuthIdentityChangeFragment
 * and then cancels that dialog. showUpgradeDialog creates the dialog before it sets this callback,
 * so the field is set whenever either button fires.
 */
package com.baidu.eureka.page.citiao;

import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeFragment;
import com.baidu.eureka.page.user.reminder.ReminderDialog;

class IdentifyUpgradeListener implements ReminderDialog.ReminderDialogCallback {

    final NormalHomeFragment fragment;

    IdentifyUpgradeListener(NormalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.dialog.cancel();
    }

    @Override
    public void onRightClick() {
        AuthIdentityChangeFragment.Companion.start(fragment);
        fragment.dialog.cancel();
    }
}
