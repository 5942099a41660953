/*
 * Handles the buttons of AuthHomeFragment's protocol dialog: both dismiss it. Only the right one
 * then asks the fragment to sign the protocol, with UserProtocolSignCallback handling the reply.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.page.user.reminder.ReminderDialog;

class UserProtocolDialogListener implements ReminderDialog.ReminderDialogCallback {
    final AuthHomeFragment presenter;

    UserProtocolDialogListener(AuthHomeFragment owner) {
        this.presenter = owner;
    }

    @Override
    public void onLeftClick() {
        presenter.protocolDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        presenter.protocolDialog.dismiss();
        presenter.signUserProtocol(new UserProtocolSignCallback(this));
    }
}
