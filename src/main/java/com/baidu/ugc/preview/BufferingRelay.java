/*
 * Forwards buffering percentage updates from the video player to every callback registered on the
 * owning SlideshowPlayer, in registration order, passing both values unchanged.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class BufferingRelay implements VideoMediaPlayer.OnBufferingUpdateListener {

    final SlideshowPlayer owner;

    BufferingRelay(SlideshowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(VideoMediaPlayer videoMediaPlayer, int percent) {
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onBufferingUpdate(videoMediaPlayer, percent);
        }
    }
}
