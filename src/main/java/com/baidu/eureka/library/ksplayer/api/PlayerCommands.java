/*
 * Static helpers that each take a PlayerControl alongside arguments mirroring its methods, but
 * never touch that control: every method body is empty except isPlaying, which returns a constant.
 */
package com.baidu.eureka.library.ksplayer.api;

import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;

/**
 * Default (no-op) implementations of {@link PlayerControl} methods.
 *
 */
public final class PlayerCommands {
    public static void startPlayback(PlayerControl playerControl) {
    }

    public static void applySettings(PlayerControl playerControl, KsPlayerSettingsModel settings) {
    }

    public static void playUrl(PlayerControl playerControl, String url) {
    }

    /**
     * The url, resolution string and time are all ignored, like every argument in this class.
     */
    public static void playVideoWithPosition(
        PlayerControl playerControl,
        String url,
        String resolution,
        int time
    ) {
    }

    public static void setMuted(PlayerControl playerControl, boolean shouldMute) {
    }

    public static void setFullScreenState(PlayerControl playerControl, boolean shouldFullScreen, int currentPlayingTime) {
    }

    public static void showError(PlayerControl playerControl, String errorMessage) {
    }

    public static void switchVideo(PlayerControl playerControl, String url, String resolution, int time) {
    }

    /**
     * Returns true for any argument, null included, without consulting the control.
     */
    public static boolean isPlaying(PlayerControl playerControl) {
        return true;
    }

    public static void releasePlayer(PlayerControl playerControl) {
    }

    public static void resumeVideo(PlayerControl playerControl, String url, String title, int time) {
    }

}
