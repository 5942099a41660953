/*
 * Callback fired when playback finishes and auto-advance is off.
 */
package com.baidu.ugc.preview.animation;

public interface PlaybackEndListener {

    void onPlaybackEnd();
}
