/*
 * Maps the player's error, stop, completion and prepared callbacks onto view model calls that show
 * an error or stop, reset or refresh the displayed playback time.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.R
import com.baidu.eureka.player.AudioMediaPlayer

/**
 * Forwards media player state changes to the [AudioRecorderViewModel].
 */
class AudioPlayStateListener(private val viewModel: AudioRecorderViewModel) : AudioMediaPlayer.PlayerListener {
    override fun onError() {
        viewModel.showError(R.string.play_error)
    }

    override fun onStopped() {
        viewModel.stopPlayback()
    }

    override fun onCompleted() {
        // When the player's duration and elapsedTime differ, the displayed time and uc.elapsedTime
        // are set from elapsedTime.
        if (viewModel.mediaPlayer.duration != viewModel.elapsedTime.toInt()) {
            viewModel.recordingTime.set(viewModel.formatTimeFor(viewModel.elapsedTime))
            viewModel.uc.elapsedTime.value = viewModel.elapsedTime
        }
        // Runs after the time update, so the reset happens once elapsedTime has been shown.
        viewModel.resetPlayback()
    }

    override fun onPrepared() {
        viewModel.refreshRecordingTime()
    }
}
