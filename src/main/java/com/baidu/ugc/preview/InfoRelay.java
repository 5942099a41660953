/*
 * Passes each info event from the video player to every SlideshowPlayer callback in order, and
 * always returns false whatever the callbacks do.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class InfoRelay implements VideoMediaPlayer.OnInfoListener {

    final SlideshowPlayer owner;

    InfoRelay(SlideshowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(VideoMediaPlayer videoMediaPlayer, int arg1, int extra) {
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onInfo(videoMediaPlayer, arg1, extra);
        }
        return false;
    }
}
