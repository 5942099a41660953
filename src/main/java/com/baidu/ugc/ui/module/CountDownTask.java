/*
 * One tick of a CountDownDisplayView countdown: it shows and animates the current number, then
 * re-posts itself one second later until the count is spent or the view is stopped.
 */
package com.baidu.ugc.ui.module;

import android.util.Log;

/**
 * Ticks the countdown once per second.
 */
class CountDownTask implements Runnable {
    final CountDownDisplayView display;

    CountDownTask(CountDownDisplayView display){
        this.display = display;
    }

    @Override
    public void run() {
        if (display.state == CountDownDisplayView.STATE_STOPPED) {
            display.stopCountDown();
            return;
        }

        Log.d("RecordModule", "run" + display.remainingSeconds);

        // With a count of 3, the runs at roughly 0, 1, 2 and 3 seconds show 3, 2 and 1, and the
        // fourth run finishes.
        if (display.remainingSeconds > 0) {
            display.countDownText.setText("" + display.remainingSeconds);
            display.playNumberAnimation();
            display.remainingSeconds--;

            display.handler.postDelayed(this, 1000L);
        } else {
            // Stopping first hides the view and clears the handler before onCountDownFinish runs.
            display.stopCountDown();
            if(display.delayCaptureCallback != null){
                display.delayCaptureCallback.onCountDownFinish();
            }
        }
    }
}
