/*
 * Calls refresh() on the listener's activity. It is started on a new thread when the first dialog
 * choice has a blank contact.
 */
package com.baidu.ufosdk.ui;

class ReloadRunnable implements Runnable {
    final FeedbackInputDialogListener owner;

    ReloadRunnable(FeedbackInputDialogListener o) {
        this.owner = o;
    }

    @Override
    public void run() {
        owner.activity.refresh();
    }
}
