/*
 * Maps audio focus changes onto playback. A permanent loss tears down all playback through
 * MediaManager.releaseAll, a transient loss pauses PlayerHub's current player, and a duckable loss
 * changes nothing.
 */
package com.baidu.eureka.videoclip.video;

import android.media.AudioManager;

import timber.log.Timber;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {


    AudioFocusListener(BKVideoPlayer player) {
        this.player = player;
    }

    final BKVideoPlayer player;

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                MediaManager.getInstance().releaseAll();
                Timber.tag("BaseVideoPlayer").d("AUDIOFOCUS_LOSS [ %1$s ]", this);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // PlayerHub may hold no player, in which case a transient loss only logs.
                if(PlayerHub.getPlayer() != null){
                    PlayerHub.getPlayer().pauseVideo();
                }
                Timber.tag("BaseVideoPlayer").d("AUDIOFOCUS_LOSS_TRANSIENT [ %1$s ]", this);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }
}
