/*
 * Turns a touch-down on the watched view into a slide-bar move, then loads the preview frame at
 * the bar's new percent.
 */
package com.baidu.eureka.videoclip.cover;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ActivityGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SelectCoverActivity activity;

    ActivityGestureListener(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The bar takes the touch first, so getCurrentPercent reflects the touched spot and not
        // the previous one.
        activity.slideBarView.handleTouch(e);
        activity.loadFrameBitmap(activity.slideBarView.getCurrentPercent());
        // Returning true from onDown lets the GestureDetector keep reporting the rest of this
        // gesture.
        return true;
    }
}
