/*
 * Runnable that re-applies the host's camera levels and then, if a guide dialog exists, re-applies
 * its current filter.
 */
package com.baidu.ugc.ui.activity;

class DelayedStartRunnable implements Runnable {

    final UgcVideoCaptureActivity activity;

    DelayedStartRunnable(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.applyCameraLevels();
        if (this.activity.guideDialog != null) {
            this.activity.guideDialog.applyCurrentFilter();
        }
    }
}
