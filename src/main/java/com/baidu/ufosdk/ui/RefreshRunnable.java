/*
 * Wraps FeedbackInputActivity.refresh() in a Runnable so it can be handed to a thread or queue; it
 * does nothing else.
 */
package com.baidu.ufosdk.ui;

class RefreshRunnable implements Runnable {
    final FeedbackInputActivity activity;

    RefreshRunnable(FeedbackInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
