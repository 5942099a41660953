/*
 * Callback that receives the current playback time as a long.
 */
package com.baidu.ugc.preview.animation;

public interface PlaybackTimeListener {

    void onPlaybackTime(long time);
}
