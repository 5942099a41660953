/*
 * Calls Startup.init with the activity's application context rather than the activity itself, on
 * whatever thread runs this.
 */
package com.baidu.ufosdk.ui;

import com.baidu.common.startup.Startup;

class InitAgentRunnable implements Runnable {
    final FeedbackEditActivity activity;

    InitAgentRunnable(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Startup.init(
                activity.getApplicationContext());
    }
}
