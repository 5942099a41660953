/*
 * Seeks the view model to the progress reported by every wave scroll.
 */
package com.baidu.eureka.page.record

class WaveScrollListener(private val fragment: AudioRecorderFragment) : WaveScrollView.OnWaveScrollListener {
    override fun onWaveScroll(progress: Int) {
        fragment.viewModel.seekToProgress(progress)
    }
}
