/*
 * Reacts to range-slider moves. It hides the rollback bar, removes and clears the progress
 * animator, and pauses playback. It then turns the 0–100 slider positions into startMs and endMs
 * on the activity, seeks the player and refreshes the length text.
 */
package com.baidu.eureka.videoclip;

import android.view.View;

import com.baidu.eureka.videoclip.widget.RangeSlider;

class RangeSliderCallback implements RangeSlider.SliderListener {

    final VideoClipNewActivity activity;

    RangeSliderCallback(VideoClipNewActivity activity) { this.activity = activity; }

    @Override
    public void onRangeChanged(RangeSlider slider, int progressType, int leftPosition,
            int rightPosition) {
        activity.rollbackBar.setVisibility(View.INVISIBLE);

        // Listeners are removed before cancel because Animator.cancel also fires onAnimationEnd,
        // which would run SlideAnimatorListener's pause-and-seek.
        if (activity.progressAnimator != null) {
            activity.progressAnimator.removeAllUpdateListeners();
            activity.progressAnimator.removeAllListeners();
            if (activity.progressAnimator.isRunning())
                activity.progressAnimator.cancel();
            activity.progressAnimator = null;
        }

        if (activity.videoPlayer != null && activity.videoPlayer.isPlayingHere())
            activity.videoPlayer.pauseVideo();

        if (leftPosition == 0) {
            activity.startMs = 0L;
        } else {
            // Percent of durationMs, truncated: leftPosition 25 with durationMs 60000 gives 15000.
            activity.startMs = (int) ((leftPosition / 100D) * activity.durationMs);
        }

        // At 100 the exact durationMs is used, so truncation cannot leave endMs short of the end.
        if (rightPosition != 100) {
            activity.endMs = (int) ((rightPosition / 100D) * activity.durationMs);
        } else {
            activity.endMs = activity.durationMs;
        }

        // The player seeks to startMs when the right position equals the stored maxRangeIndex or
        // progressType is 1 or 3. Otherwise it records the new right position and seeks to endMs.
        if (rightPosition == activity.maxRangeIndex || progressType == 3 || progressType == 1) {
            if (activity.videoPlayer != null) {
                activity.videoPlayer.seekTo((int) activity.startMs);
            }
        } else {
            activity.maxRangeIndex = rightPosition;
            if (activity.videoPlayer != null) {
                activity.videoPlayer.seekTo((int) activity.endMs);
            }
        }

        activity.updateLengthText();
    }
}
