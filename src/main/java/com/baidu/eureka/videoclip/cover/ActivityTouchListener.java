/*
 * Forwards every touch on the attached view into the activity's GestureDetector, so the detector's
 * listener sees the events.
 */
package com.baidu.eureka.videoclip.cover;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

    final SelectCoverActivity activity;

    ActivityTouchListener(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result decides whether the view consumes the event.
        return activity.gestureDetector.onTouchEvent(event);
    }

}
