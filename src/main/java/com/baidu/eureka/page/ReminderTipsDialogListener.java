/*
 * Callback for the tips dialog. Its left button reopens the agreement dialog; the right button,
 * given no text, does nothing.
 */
package com.baidu.eureka.page;

import com.baidu.eureka.page.user.reminder.ReminderDialog;

class ReminderTipsDialogListener implements ReminderDialog.ReminderDialogCallback {
    final SplashActivity activity;

    ReminderTipsDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.showReminderDialog();
    }

    @Override
    public void onRightClick() {
    }
}
