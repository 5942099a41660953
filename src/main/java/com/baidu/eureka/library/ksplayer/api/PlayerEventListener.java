package com.baidu.eureka.library.ksplayer.api;

import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;

/**
 * Called on specific events, such as prepared and playback event.
 *
 */
public interface PlayerEventListener {
    void onPrepared();
    /**
     * Both video callbacks receive the PlaybackInfo of the video concerned.
     */
    void onVideoStart(PlaybackInfo playbackInfo);
    void onVideoEnd(PlaybackInfo playbackInfo);
}
