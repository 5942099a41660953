/*
 * While the view model's media player is playing, turns each progress tick into the displayed
 * recording time and a value posted to the view model's uc.elapsedTime.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.player.AudioMediaPlayer

/**
 * ProgressListener -> AudioRecorderViewModel.recordingTime
 */
internal class AudioPlayErrorListener(private val viewModel: AudioRecorderViewModel) : AudioMediaPlayer.ProgressListener {

    override fun onProgress(progress: Int) {
        if (viewModel.mediaPlayer.isPlaying) {
            // Progress is used as is while it is below the duration or equals elapsedTime;
            // otherwise elapsedTime is used instead. For example, duration 5000, elapsedTime 4980
            // and progress 5000 give 4980, which then posts 5000. An exact multiple such as 1000
            // still moves up a full step and posts 1025.
            val mills = if (progress < viewModel.mediaPlayer.duration || progress == viewModel.elapsedTime.toInt()
            ) progress.toLong() else viewModel.elapsedTime
            viewModel.recordingTime.set(viewModel.formatTimeFor(mills))
            // advance to the next multiple of 25
            viewModel.uc.elapsedTime.value = mills + (25 - mills % 25)
        }
    }
}
