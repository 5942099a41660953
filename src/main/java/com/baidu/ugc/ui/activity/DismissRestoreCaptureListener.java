/*
 * Dismiss listener that restores the effect tools and capture controls and also makes the whole
 * capture UI visible.
 */
package com.baidu.ugc.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class DismissRestoreCaptureListener implements DialogInterface.OnDismissListener {

    final UgcVideoCaptureActivity activity;

    DismissRestoreCaptureListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        if (this.activity.effectTools != null) {
            this.activity.effectTools.setVisibility(View.VISIBLE);
            this.activity.captureModule.setControlsVisible(true);
            this.activity.setCaptureUiVisible(true);
        }
    }
}
