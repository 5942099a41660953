// Stand-in for the capture SDK's video player of a follow recording (hands on to
// android.media.MediaPlayer).
package com.baidu.ugc.editvideo.player;

import android.media.MediaPlayer;

public class VideoMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }
}
