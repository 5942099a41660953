/*
 * Declares the commands a player implementation accepts: loading or switching a URL with a start
 * position, resuming, muting, full screen, showing an error, querying playback and releasing.
 * PlayerCommands supplies empty defaults that take such a control.
 */
package com.baidu.eureka.library.ksplayer.api;

import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;

/**
 * Control methods of the player, such as load url, release player, etc.
 *
 */
public interface PlayerControl {
    void start();
    void applySettings(KsPlayerSettingsModel settings);
    void setVideoUrl(String url);

    void setVideoUrlWithPosition(String url, String title, final int position);

    void setMuted(boolean shouldMute);
    void setFullScreen(boolean shouldFullScreen, int currentPlayingTime);

    void showError(String errorCode);
    boolean isPlaying();

    void switchVideo(String url, String title, int position);
    void release();

    void resumeVideo(String url, String chName, int playPosition);
}
