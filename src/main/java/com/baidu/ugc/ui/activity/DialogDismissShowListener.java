/*
 * Dismiss listener that makes the host's effect tools and capture controls visible again once a
 * dialog is dismissed.
 */
package com.baidu.ugc.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissShowListener implements DialogInterface.OnDismissListener {

    final UgcVideoCaptureActivity activity;

    DialogDismissShowListener(UgcVideoCaptureActivity host) {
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
