/*
 * Finishes preparation for SlideshowPlayer by applying the speed, any pending start position and
 * the surface. It then notifies the callbacks and starts playback if start() was requested before
 * the player was ready.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class PreparedRelay implements VideoMediaPlayer.OnPreparedListener {

    final SlideshowPlayer owner;

    PreparedRelay(SlideshowPlayer target) {
        owner = target;
    }

    @Override
    public void onPrepared(VideoMediaPlayer videoMediaPlayer) {
        // The rate is the inverse of the speed factor: speed 2 gives rate 0.5.
        owner.player.setPlaybackRate(1 / owner.speed);
        owner.state = 2; // STATE_PREPARED
        // Zero means nothing is pending, so a deferred seek to 0 is not applied here.
        if (owner.pendingSeekPosition != 0) {
            owner.setStartPosition(owner.pendingSeekPosition);
        }
        owner.player.setSurface(owner.surface);
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onPrepared(videoMediaPlayer);
        }
        boolean isPlaying = owner.targetState == 3; // STATE_STARTED
        if (isPlaying) {
            owner.start();
        }
    }
}
