/*
 * Fans a playback completion event out to every registered SlideshowPlayer callback, then marks
 * the owner as completed.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class CompletionRelay implements VideoMediaPlayer.OnCompletionListener {

    final SlideshowPlayer owner;

    CompletionRelay(SlideshowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(VideoMediaPlayer videoMediaPlayer) {
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onCompletion(videoMediaPlayer);
        }
        // Set after the callbacks run, so a callback reading the owner's state still sees the
        // earlier value; 5 must match STATE_COMPLETED in SlideshowPlayer.
        owner.state = 5; // STATE_COMPLETED
    }
}
