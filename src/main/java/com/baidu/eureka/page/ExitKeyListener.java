/*
 * Intercepts the back key on the tips dialog. One press only shows a warning toast; a second press
 * within two seconds dismisses the dialog and finishes the splash activity.
 */
package com.baidu.eureka.page;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.baidu.eureka.R;

class ExitKeyListener implements DialogInterface.OnKeyListener {
    final SplashActivity activity;

    ExitKeyListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // Only the release counts, so one press is measured once; the down event is left
        // unconsumed.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        // Example: lastBackPressTime starts at 0, so a first release at 10000 ms shows the toast
        // and stores 10000. A release at 11500 ms is only 1500 ms later and exits.
        if (System.currentTimeMillis() - this.activity.lastBackPressTime > 2000) {
            this.activity.showLongToast(R.string.base_activity_exit_tip);
            this.activity.lastBackPressTime = System.currentTimeMillis();
        } else {
            dialog.dismiss();
            this.activity.finish();
        }
        return true;
    }
}
