/*
 * Dismiss listener that shows the host's effect tools and capture controls again after a dialog
 * closes.
 */
package com.baidu.ugc.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissRestoreListener implements DialogInterface.OnDismissListener {

    final UgcVideoCaptureActivity activity;

    DialogDismissRestoreListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        if (this.activity.effectTools != null) {
            this.activity.effectTools.setVisibility(View.VISIBLE);
            this.activity.captureModule.setControlsVisible(true);
        }
    }
}
