/*
 * Pushes each reported position into the view model, always as progress but as time text only
 * while the player reports playing.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.player.AudioMediaPlayer
import com.baidu.eureka.player.TimeFormatter

/**
 * 音频播放进度监听
 */
internal class PlayerProgressListener(private val viewModel: AudioViewModel) :
    AudioMediaPlayer.ProgressListener {
    override fun onProgress(position: Int) {
        if (viewModel.mediaPlayer.isPlaying) {
            viewModel.audioTime.set(TimeFormatter.formatTime(position.toLong()))
        }
        viewModel.progress.set(position)
    }
}
