/*
 * Handles the two buttons of the agreement dialog. Declining opens the tips dialog; accepting
 * records consent and moves the splash screen on.
 */
package com.baidu.eureka.page;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.prefs.SharedPrefsHelper;

class AgreementDialogListener implements ReminderDialog.ReminderDialogCallback {
    final SplashActivity activity;

    AgreementDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.showTipsDialog();
    }

    @Override
    public void onRightClick() {
        this.activity.reminderDialog.dismiss();
        // Stored before navigating so that later launches skip the agreement dialog. The zero
        // delay leaves the splash at once instead of after the usual 3000 ms.
        SharedPrefsHelper.getInstance().putBoolean(AppPreference.HAS_ACCEPT_AGREEMENT, true);
        this.activity.acceptAgreement();
        this.activity.scheduleNextScreen(0);
    }
}
