/*
 * Calls refresh() on the listener's activity. It is started on a new thread after the dialog's
 * second choice.
 */
package com.baidu.ufosdk.ui;

class RetryRunnable implements Runnable {
    final FeedbackInputDialogListener owner;

    RetryRunnable(FeedbackInputDialogListener o) {
        this.owner = o;
    }

    @Override
    public void run() {
        owner.activity.refresh();
    }
}
