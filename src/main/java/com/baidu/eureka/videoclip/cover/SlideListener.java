/*
 * Reloads the preview frame each time the slide bar reports a new position, passing its percent
 * straight to the activity.
 */
package com.baidu.eureka.videoclip.cover;

class SlideListener implements SlideBarView.OnSlideListener {

    final SelectCoverActivity activity;

    SlideListener(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(float percent) {
        activity.loadFrameBitmap(percent);
    }

}
