package com.baidu.ugc.capture.scroll;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the finger leaves the filter list, the list settles on the current filter again.
 */
class ScrollTouchListener implements View.OnTouchListener {
    private final FilterController controller;

    ScrollTouchListener(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            controller.scrollToCurrentLater();
        }
        return false;
    }
}
