/*
 * Records each new video size on the owning SlideshowPlayer, where getVideoWidth and
 * getVideoHeight read it, then passes the size to every registered callback.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class VideoSizeRelay implements VideoMediaPlayer.OnVideoSizeChangedListener {

    final SlideshowPlayer owner;

    VideoSizeRelay(SlideshowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        owner.videoWidth = width;
        owner.videoHeight = height;
        for (int i = 0; i < owner.callbacks.size(); i++) {
            owner.callbacks.get(i).onVideoSizeChanged(width, height);
        }
    }
}
