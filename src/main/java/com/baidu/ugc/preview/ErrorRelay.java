/*
 * Relays player errors to SlideshowPlayer callbacks once until the next start(), and tries to
 * recover from errors that carry an exception by preparing the owner again.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

class ErrorRelay implements VideoMediaPlayer.OnErrorListener {

    final SlideshowPlayer owner;

    ErrorRelay(SlideshowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(VideoMediaPlayer videoMediaPlayer, int what, int extra, Exception e) {
        // SlideshowPlayer.start() clears errorReported, so repeated errors before a restart reach
        // the callbacks only once.
        if (!owner.errorReported) {
            for (int i = 0; i < owner.callbacks.size(); i++) {
                owner.callbacks.get(i).onError(videoMediaPlayer, what, extra, e);
            }
            owner.errorReported = true;
        }
        // Returns true only when an exception came and prepare(false) still left a player; prepare
        // drops the player when setting the source throws.
        if (null != e) {
            owner.prepare(false);
            if (null == owner.player) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
