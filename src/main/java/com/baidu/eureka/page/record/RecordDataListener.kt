/*
 * Posts every chunk of recorded audio bytes to the view model's uc.audioData by assigning its
 * value on the thread that delivers the chunk.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.recorder.recorder.Recorder

/**
 * Recorder.RecordDataListener -> AudioRecorderViewModel.audioData
 */
internal class RecordDataListener(private val viewModel: AudioRecorderViewModel) : Recorder.RecordDataListener {

    override fun onRecordData(audioData: ByteArray) {
        viewModel.uc.audioData.value = audioData
    }
}
