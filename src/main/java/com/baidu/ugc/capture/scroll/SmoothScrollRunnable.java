/*
 * Reselects the controller's current index with selected true, so the listener is notified and
 * relative scrolling applies.
 */
package com.baidu.ugc.capture.scroll;

class SmoothScrollRunnable implements Runnable {
    final FilterController controller;

    SmoothScrollRunnable(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.selectFilter(controller.currentIndex, false, true, 0);
    }

}
