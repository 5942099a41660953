/*
 * Reselects the controller's current index with selected false, so no listener is told and the row
 * is centred directly.
 */
package com.baidu.ugc.capture.scroll;

class InstantScrollRunnable implements Runnable {
    final FilterController controller;

    InstantScrollRunnable(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.selectFilter(controller.currentIndex, false, false, 0);
    }

}
