/*
 * Click listener for AuthHomeFragment's messageDialog: the left and right buttons both only cancel
 * that dialog, so neither choice starts anything else.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.dialog.CommonDialog;

class AuthCancelDialogListener implements CommonDialog.ClickListener {
    final AuthHomeFragment presenter;

    AuthCancelDialogListener(AuthHomeFragment owner) {
        this.presenter = owner;
    }

    @Override
    public void onLeftClick() {
        presenter.messageDialog.cancel();
    }

    @Override
    public void onRightClick() {
        presenter.messageDialog.cancel();
    }
}
