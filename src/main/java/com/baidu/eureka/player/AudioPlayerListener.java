/*
 * Turns player callbacks into AudioPlayerView updates: errors show a long toast, a pause restores
 * the play icon, and completion and readiness go to the view's own handlers.
 */
package com.baidu.eureka.player;

import com.baidu.eureka.toast.ToastUtils;

class AudioPlayerListener implements AudioMediaPlayer.PlayerListener {

    final AudioPlayerView view;

    AudioPlayerListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public void onError() {
        ToastUtils.showLong(view.context, R.string.play_error);
    }

    @Override
    public void onStopped() {
        view.playButton.setImageResource(R.drawable.audio_player_play_btn);
    }

    @Override
    public void onCompleted() {
        view.onPlaybackCompleted();
    }

    @Override
    public void onPrepared() {
        view.onPrepared();
    }
}
