/*
 * Ties player state to the activity: on completion the rollback animation stops and the player
 * seeks back to startMs, and pause or play pauses or resumes the activity's animator.
 */
package com.baidu.eureka.videoclip;

import com.baidu.eureka.videoclip.video.ScaleVideoPlayer;

class VideoPlayerCallback implements ScaleVideoPlayer.StateListener {

    final VideoClipNewActivity activity;

    VideoPlayerCallback(VideoClipNewActivity activity) { this.activity = activity; }

    @Override
    public void onCompletion() {
        activity.stopRollbackAnimation();
        activity.videoPlayer.seekTo(activity.startMs);
    }

    @Override
    public void onPause() { activity.pauseAnimator(); }

    @Override
    public void onPlay() { activity.resumeAnimator(); }
}
