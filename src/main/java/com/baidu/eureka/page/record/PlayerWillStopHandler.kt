/*
 * Stops its view model's playback when another instance broadcasts a stop.
 */
package com.baidu.eureka.page.record

class PlayerWillStopHandler(private val viewModel: AudioViewModel) : AudioViewModel.OnPlayerWillStopListener {
    override fun onPlayerWillStop() {
        viewModel.doStop()
    }
}
