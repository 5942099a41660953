/*
 * Stand-in for the APM SDK (com.baidu.xray), which can't be had here: its player wrapper, which
 * hands the seek on to the player unchanged.
 */
package com.baidu.xray.agent.instrument;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class XrayIjkplayerInstrument {

    public static void invokeSeekTo(IMediaPlayer player, long msec) {
        player.seekTo(msec);
    }
}
