/*
 * Routes player callbacks into the view model: an error shows a long toast, a stop switches to the
 * play icon, completion calls doStop and preparation starts playback.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.R
import com.baidu.eureka.player.AudioMediaPlayer
import com.baidu.eureka.toast.ToastUtils

class PlayerEventListener(private val viewModel: AudioViewModel) : AudioMediaPlayer.PlayerListener {
    override fun onError() {
        ToastUtils.showLong(viewModel.context, R.string.play_error)
    }

    override fun onStopped() {
        viewModel.audioPaused()
    }

    override fun onCompleted() {
        viewModel.audioCompleted()
    }

    override fun onPrepared() {
        viewModel.audioPrepared()
    }

}
